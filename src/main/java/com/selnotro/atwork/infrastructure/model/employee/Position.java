package com.selnotro.atwork.infrastructure.model.employee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A post an employee holds: the job (title and code) in an organization's department, and its path. */
public class Position implements Serializable {

    /** The job title. */
    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("org_id")
    public String orgId;

    @SerializedName("org_name")
    public String orgName;

    @SerializedName("department_name")
    public String departmentName;

    /** The organization unit's path, e.g. "/1/12/"; a mail scope matches by prefix. */
    @SerializedName("path")
    public String path;

    @SerializedName("primary")
    public boolean primary;
}
