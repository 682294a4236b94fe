package com.selnotro.atwork.infrastructure.model;

import java.util.List;

/**
 * One node of the organization tree in the contact screen: an organization (department) or an
 * employee, with its depth, its tick and whether its children are loaded and shown.
 */
public abstract class ContactModel {

    public String id;

    public String name;

    /** Depth in the tree, 0 at the root. */
    public int level;

    public boolean selected;

    public boolean expand;

    public boolean loaded;

    /** Last node of its page, where the next page is fetched from. */
    public boolean isLast;

    /** The page this node ended was shorter than asked for: nothing more to fetch. */
    public boolean isLoadCompleted;

    public String parentOrgId;

    public abstract ContactType type();

    /** The node's loaded children, employees and organizations. */
    public abstract List<? extends ContactModel> subContactModel();

    public enum ContactType {
        Organization, Employee
    }
}
