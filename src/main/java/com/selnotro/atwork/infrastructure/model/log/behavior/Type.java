package com.selnotro.atwork.infrastructure.model.log.behavior;

/** What a usage log records: a visit to or a click on the client, an app, a tab, the mail. */
public enum Type {
    CLIENT_CLICK, CLIENT_VISIT, VISIT, LOCAL_EMAIL_LOGIN_CLICK, LOCAL_EMAIL_WRITE, CLICK, TAB_CLICK, TAB_VISIT, APP_VISIT, APP_CLICK, SHAKE_URL_VISIT;
}
