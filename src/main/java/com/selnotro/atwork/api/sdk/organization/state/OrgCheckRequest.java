/*
 * Builds the JSON body that checkOrgsUpdate posts: one org_code and refresh_time pair per
 * organization, inside an orgs array.
 */
package com.selnotro.atwork.api.sdk.organization.state;

import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrgCheckRequest
{

    @SerializedName("orgs")
    public List<OrgItem> organizations;


    public static OrgCheckRequest fromOrganizations(List<Organization> organizations)
    {
        OrgCheckRequest orgCheckRequest = new OrgCheckRequest();
        // A fresh list on each call, so the request never shares its item list with the caller.
        orgCheckRequest.organizations = new ArrayList<>();

        // Items keep input order; an empty list yields "orgs": [] and a null list throws
        // NullPointerException in this loop.
        for(Organization organization : organizations)
        {
            OrgItem orgItem = new OrgItem();
            orgItem.orgCode = organization.orgCode;
            orgItem.refreshTime = organization.refreshTime;

            orgCheckRequest.organizations.add(orgItem);
        }

        return orgCheckRequest;
    }


    public static class OrgItem
    {
        @SerializedName("org_code")
        public String orgCode;

        @SerializedName("refresh_time")
        public long refreshTime;
    }
}
