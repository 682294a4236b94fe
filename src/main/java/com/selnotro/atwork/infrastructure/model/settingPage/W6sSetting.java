package com.selnotro.atwork.infrastructure.model.settingPage;

public class W6sSetting {
}
