package com.selnotro.atwork.infrastructure.model.advertisement.adEnum;

/** What was done with an advertisement. */
public enum AdvertisementOpsType {
    Show, Click
}
