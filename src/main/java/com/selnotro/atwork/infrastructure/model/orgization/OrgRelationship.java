/*
 * Turns lists of organizations into relationship rows for one user, and turns rows back into plain
 * organization codes. buildRelationships stamps every organization with the same user and type and
 * leaves time at 0. extractOrgCodes reads the codes back out in list order.
 */
package com.selnotro.atwork.infrastructure.model.orgization;

import java.util.ArrayList;
import java.util.List;

/**
 * That a user is in an organization: type 0 for a known organization, 1 for a member, 2 for an
 * application waiting for approval.
 */
public class OrgRelationship {

    public String userId;

    public String orgCode;

    public int type;

    public long time;

    public static List<OrgRelationship> buildRelationships(String userId, int type, List<Organization> organizations) {
        List<OrgRelationship> result = new ArrayList<>();
        // A null list gives an empty, modifiable list rather than null, so callers can iterate or
        // add without a check.
        if (null == organizations) {
            return result;
        }
        for (Organization organization : organizations) {
            OrgRelationship relationship = new OrgRelationship();
            relationship.userId = userId;
            relationship.orgCode = organization.orgCode;
            relationship.type = type;
            result.add(relationship);
        }
        return result;
    }

    public static List<String> extractOrgCodes(List<OrgRelationship> relationships) {
        List<String> codes = new ArrayList<>();
        // The relationships list must not be null, because the loop reads it directly; the codes
        // keep the list's order and duplicates.
        for (OrgRelationship relationship : relationships) {
            codes.add(relationship.orgCode);
        }
        return codes;
    }
}
