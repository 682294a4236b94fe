package com.selnotro.atwork.infrastructure.model.workbench;

public enum WorkbenchCardType {
    LIST_0, BANNER, SHORTCUT_0;
}
