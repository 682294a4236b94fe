package com.selnotro.atwork.infrastructure.model.file;

public enum SelectMediaType {
    VIDEO;
}
