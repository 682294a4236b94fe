package com.selnotro.atwork.infrastructure.model.setting;

public class ConfigSetting {
}
