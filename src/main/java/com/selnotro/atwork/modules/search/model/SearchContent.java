/*
 * Categories a search can cover; the welcome adapter drops SEARCH_ALL.
 */
package com.selnotro.atwork.modules.search.model;

import java.io.Serializable;

public enum SearchContent implements Serializable {
    SEARCH_ALL,

    SEARCH_DEVICE,
    SEARCH_USER,
    SEARCH_DISCUSSION,
    SEARCH_MESSAGES,
    SEARCH_APP,
    SEARCH_BING;
}
