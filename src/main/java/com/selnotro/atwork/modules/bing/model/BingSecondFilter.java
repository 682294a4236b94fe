package com.selnotro.atwork.modules.bing.model;

/**
 * The second filter of the bing list: every bing, the ones I sent, or the ones I received.
 */
public enum BingSecondFilter {
    ALL, SEND, RECEIVE
}
