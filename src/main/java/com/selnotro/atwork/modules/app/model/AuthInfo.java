/*
 * Gson-mapped record of a user's identity and location: user, organization and domain IDs, name,
 * ticket, address and type, plus coordinates.
 */
package com.selnotro.atwork.modules.app.model;

import com.google.gson.annotations.SerializedName;

public class AuthInfo {
    @SerializedName("address")
    public String address;

    @SerializedName("type")
    public String type;

    @SerializedName("userId")
    public String userId;

    @SerializedName("name")
    public String name;

    @SerializedName("orgId")
    public String orgId;

    @SerializedName("domainId")
    public String domainId;

    @SerializedName("ticket")
    public String ticket;

    /**
     * Primitive doubles, so coordinates missing from the JSON stay at 0.0.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;
}
