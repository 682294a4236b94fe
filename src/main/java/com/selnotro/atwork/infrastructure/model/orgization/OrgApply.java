package com.selnotro.atwork.infrastructure.model.orgization;

/** A request to join an organization, as the organization's notice told it. */
public class OrgApply {

    public String deliveryId;

    public long deliveryTime;

    public String orgCode;

    public String applicantId;

    public long applyTime;

    /** Who the notice came from. */
    public String fromUser;
}
