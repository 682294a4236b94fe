package com.selnotro.atwork.infrastructure.model.workbench.content;

public enum WorkbenchContentEventType {
    ;
}
