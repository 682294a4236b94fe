package com.selnotro.atwork.infrastructure.model.workbench.query;

public class WorkbenchQueryResult {
}
