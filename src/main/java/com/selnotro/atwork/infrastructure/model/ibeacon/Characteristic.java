package com.selnotro.atwork.infrastructure.model.ibeacon;

public class Characteristic {
}
