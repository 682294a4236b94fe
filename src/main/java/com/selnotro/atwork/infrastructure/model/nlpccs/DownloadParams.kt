package com.selnotro.atwork.infrastructure.model.nlpccs

/** The identity-card download's parameters; one class under the plug-in's package name. */
typealias DownloadParams = com.selnotro.atwork.infrastructure.model.nlpcss.DownloadParams
