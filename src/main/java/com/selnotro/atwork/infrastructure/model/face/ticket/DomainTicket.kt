/*
 * Gson-mapped holder of a required domain id plus optional user and ticket ids.
 */
package com.selnotro.atwork.infrastructure.model.face.ticket

import com.google.gson.annotations.SerializedName

class DomainTicket(
    @SerializedName("domain_id")
    var domainId: String,
    @SerializedName("user_id")
    var userId: String?,
    @SerializedName("ticket_id")
    var ticketId: String?
)
