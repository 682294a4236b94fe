package com.selnotro.atwork.infrastructure.model.advertisement.adEnum;

public enum AdvertisementOpsType {
    Click;
}
