package com.selnotro.atwork.modules.main.model;

/**
 * The kinds of error that the main screen's banner tells of.
 */
public enum MainTitleType {

    NETWORK_ERROR,

    IM_ERROR
}
