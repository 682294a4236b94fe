package com.selnotro.atwork.infrastructure.model.app.appEnum;

public enum AppType {
    Access, Admin;
}
