package com.selnotro.atwork.infrastructure.model.error

/** The CTID service's error; one class under the plug-in's package name. */
typealias ApiError = com.selnotro.atwork.infrastructure.model.nlpcss.ApiError
