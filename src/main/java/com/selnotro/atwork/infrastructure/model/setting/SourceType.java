package com.selnotro.atwork.infrastructure.model.setting;

public enum SourceType {
    APP;
}
