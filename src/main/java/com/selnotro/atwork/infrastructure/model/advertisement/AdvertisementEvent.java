package com.selnotro.atwork.infrastructure.model.advertisement;

public class AdvertisementEvent {
}
