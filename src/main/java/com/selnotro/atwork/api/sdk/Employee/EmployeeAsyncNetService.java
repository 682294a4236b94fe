/*
 * Callback for an employee query: onSuccess receives the employee, and networkFail receives the
 * failure status and message.
 */
package com.selnotro.atwork.api.sdk.Employee;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.infrastructure.model.Employee;

public class EmployeeAsyncNetService {

    public interface QueryEmployeeInfoListener extends NetWorkFailListener {
        void onSuccess(Employee employee);
    }
}
