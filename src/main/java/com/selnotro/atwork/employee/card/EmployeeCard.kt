/*
 * Holds the nullable fields shown on an employee's business card and builds one from an Employee
 * through fromEmployee. Position, position code and department come only from the first entry of
 * the employee's positions, so later positions never reach the card.
 */
package com.selnotro.atwork.employee.card

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.utils.ListUtil

class EmployeeCard (
    var title: String? = null,
    var positionName : String? = null,
    var positionCode: String? = null,
    var departmentName: String? = null,
    var mobile: String? = null,
    var tel: String? = null,
    var email: String? = null,
    var location: String? = null,
    var staffSn: String? = null) {

    companion object {
        fun fromEmployee(emp: Employee) : EmployeeCard {
            return EmployeeCard().apply {
                // The title is localized with the application-wide base context, not a caller's
                // context.
                title = emp.getTitleI18n(BaseApplicationLike.baseContext)

                // When ListUtil reports no positions, the three position fields keep their null
                // defaults.
                if (!ListUtil.isEmpty(emp.positions)) {
                    positionName = emp.positions[0].name
                    positionCode = emp.positions[0].code
                    departmentName = emp.positions[0].departmentName
                }
                mobile = emp.mobile
                tel = emp.tel
                email = emp.email
                staffSn = emp.sn

                location = emp.location
            }
        }
    }
}
