package com.selnotro.atwork.infrastructure.model.workbench;

public class WorkbenchCard {
}
