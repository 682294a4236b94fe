package com.selnotro.atwork.infrastructure.model.employee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A post an employee holds: the job title in an organization unit, and that unit's path. */
public class Position implements Serializable {

    @SerializedName("job_title")
    public String jobTitle;

    @SerializedName("org_id")
    public String orgId;

    @SerializedName("org_name")
    public String orgName;

    /** The organization unit's path, e.g. "/1/12/"; a mail scope matches by prefix. */
    @SerializedName("path")
    public String path;

    @SerializedName("primary")
    public boolean primary;
}
