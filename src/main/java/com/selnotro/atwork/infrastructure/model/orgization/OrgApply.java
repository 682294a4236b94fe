package com.selnotro.atwork.infrastructure.model.orgization;

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

/** A request to join an organization, as the organization's notice told it. */
public class OrgApply {

    public String deliveryId;

    public long deliveryTime;

    public String orgCode;

    public String applicantId;

    public long applyTime;

    public UserHandleInfo fromUser;
}
