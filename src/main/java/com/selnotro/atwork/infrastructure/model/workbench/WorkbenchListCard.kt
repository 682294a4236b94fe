package com.selnotro.atwork.infrastructure.model.workbench

/** A card whose content is loaded on its own (list cards), refreshed remotely. */
class WorkbenchListCard : WorkbenchCard()
