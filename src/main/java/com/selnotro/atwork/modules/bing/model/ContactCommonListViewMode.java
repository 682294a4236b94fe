package com.selnotro.atwork.modules.bing.model;

/**
 * How the contact list of a bing opens: only showing the members, or selecting some of them.
 */
public enum ContactCommonListViewMode {
    SHOW, SELECT
}
