package com.selnotro.atwork.infrastructure.model.workbench.content;

public class WorkbenchListContent {
}
