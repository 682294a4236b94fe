package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** The loading indicator a light app's page shows. */
public enum ProgressBarType {
    DEFAULT, HIDE, LINE
}
