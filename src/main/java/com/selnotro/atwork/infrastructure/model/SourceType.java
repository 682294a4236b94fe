package com.selnotro.atwork.infrastructure.model;

public enum SourceType {
    DISCUSSION, USER, User;
}
