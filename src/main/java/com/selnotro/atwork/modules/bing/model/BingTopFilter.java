package com.selnotro.atwork.modules.bing.model;

/**
 * The top tab of the bing list: every bing, the unread (new) ones, or the starred ones.
 */
public enum BingTopFilter {
    ALL, NEW, STAR
}
