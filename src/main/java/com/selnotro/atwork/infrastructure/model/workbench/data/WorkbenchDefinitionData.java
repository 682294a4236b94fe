package com.selnotro.atwork.infrastructure.model.workbench.data;

public class WorkbenchDefinitionData {
}
