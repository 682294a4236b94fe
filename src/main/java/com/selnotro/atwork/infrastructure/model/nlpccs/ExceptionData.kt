package com.selnotro.atwork.infrastructure.model.nlpccs

/** Why a step of the identity-card service failed, as shown to the user. */
class ExceptionData(var code: Int = 0, var message: String? = null)
