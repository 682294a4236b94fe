package com.selnotro.atwork.infrastructure.model.log.behavior;

public enum Type {
    CLIENT_CLICK, CLIENT_VISIT, VISIT, LOCAL_EMAIL_LOGIN_CLICK, LOCAL_EMAIL_WRITE, CLICK, TAB_CLICK, TAB_VISIT, APP_VISIT, APP_CLICK, SHAKE_URL_VISIT;
}
