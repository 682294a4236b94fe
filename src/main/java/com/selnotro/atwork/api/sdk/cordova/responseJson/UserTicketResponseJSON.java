/*
 * Gson binds a response whose result object carries ticket_id, and getTicketId reads it through
 * result, throwing NullPointerException when result was absent.
 */
package com.selnotro.atwork.api.sdk.cordova.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class UserTicketResponseJSON extends BasicResponseJSON {

    @SerializedName("result")
    public TicketResult result;

    public String getTicketId() {
        return result.ticketId;
    }

    public class TicketResult {
        @SerializedName("ticket_id")
        public String ticketId;
    }
}
