package com.selnotro.atwork.modules.search.model;

/**
 * What a search is for: the plain search (open what is found), or picking people for a voip call.
 */
public enum SearchAction {
    DEFAULT, VOIP
}
