package com.selnotro.atwork.infrastructure.model.workbench

/** A card whose content is loaded on its own (list cards), refreshed remotely. */
class WorkbenchCard2 : WorkbenchCard()
