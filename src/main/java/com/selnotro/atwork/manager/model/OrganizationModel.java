package com.selnotro.atwork.manager.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An organisation as the lists of organisations and of applications to join show it.
 */
public class OrganizationModel {

    public String orgCode;

    public String domainId;

    public String name;

    public String enName;

    public String twName;

    public String logo;

    public String description;

    /** The last line shown under the name. */
    public String content;

    public long lastMessageTime = -1L;

    public List<String> messageIds = new ArrayList<>();

    public List<String> unreadMessageIds = new ArrayList<>();

    /** Who applied to join, and when. */
    public String applicantId;

    public long applyTime;
}
