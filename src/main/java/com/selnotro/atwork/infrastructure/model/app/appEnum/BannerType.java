package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** The top bar a light app's page shows. */
public enum BannerType {
    DEFAULT, HIDE, CUSTOM
}
