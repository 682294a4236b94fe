/*
 * Gson-mapped answer to an organization update check: the result carries the codes under deleted
 * and members, and full Organization records under updated.
 */
package com.selnotro.atwork.api.sdk.organization.responseModel;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What changed in the user's organizations since the refresh times that were sent.
 */
public class CheckOrgsUpdateResponseJson extends BasicResponseJSON {

    /**
     * Unlike the lists inside it, which start empty, the result stays null until it is filled.
     */
    @SerializedName("result")
    public Result result;

    public static class Result {

        @SerializedName("deleted")
        public List<String> deletedOrgCodes = new ArrayList<>();

        @SerializedName("members")
        public List<String> memberOrgCodes = new ArrayList<>();

        @SerializedName("updated")
        public List<Organization> updatedOrganizations = new ArrayList<>();
    }
}
