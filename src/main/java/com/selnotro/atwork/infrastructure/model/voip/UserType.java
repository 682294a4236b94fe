package com.selnotro.atwork.infrastructure.model.voip;

public enum UserType {
    Recipient;
}
