package com.selnotro.atwork.infrastructure.model.workbench.content

/** A list card's content: its rows. */
class WorkbenchListContent(var items: List<WorkbenchContentItem>? = null)
