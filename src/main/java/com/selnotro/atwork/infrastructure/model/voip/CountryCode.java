package com.selnotro.atwork.infrastructure.model.voip;

public class CountryCode {
}
