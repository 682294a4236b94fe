package com.selnotro.atwork.infrastructure.model.domain;

public class DomainSettings {
}
