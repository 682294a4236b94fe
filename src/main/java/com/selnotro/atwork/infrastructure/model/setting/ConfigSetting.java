package com.selnotro.atwork.infrastructure.model.setting;

/**
 * One stored setting of a session or app: for a source (id and kind) the value of one business
 * case, such as 1 for "muted".
 */
public class ConfigSetting {

    public String sourceId;

    public SourceType sourceType;

    public BusinessCase businessCase;

    public int value;

    public ConfigSetting() {
    }

    public ConfigSetting(String sourceId, SourceType sourceType, BusinessCase businessCase) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.businessCase = businessCase;
    }
}
