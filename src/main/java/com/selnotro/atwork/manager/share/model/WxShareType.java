package com.selnotro.atwork.manager.share.model;

/**
 * What is shared to WeChat.
 */
public enum WxShareType {
    IMAGE,
    WEBPAGE
}
