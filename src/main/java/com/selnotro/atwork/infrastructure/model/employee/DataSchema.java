package com.selnotro.atwork.infrastructure.model.employee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One field of an organization's employee profile: which property it shows, its kind (one of
 * Employee.InfoType), its label and who may see it.
 */
public class DataSchema implements Serializable {

    @SerializedName("id")
    public String mId;

    @SerializedName("org_code")
    public String mOrgCode;

    @SerializedName("property")
    public String mProperty;

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String mName;

    /** "FRIEND" shows the field to friends only. */
    @SerializedName("visible_range")
    public String mVisibleRange;

    @SerializedName("sort_order")
    public int mSortOrder;
}
