/*
 * Response listing contact sync records under result; the list is null if the key is absent.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactSyncResponse extends BasicResponseJSON {

    @SerializedName("result")
    public List<FriendSyncRecord> contacts;
}
