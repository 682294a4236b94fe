package com.selnotro.atwork.modules.group.module

import android.os.Parcelable

import com.selnotro.atwork.infrastructure.action.UriRouteAction

/**
 * Route action base that runs on a selection, with an overridable max limit defaulting to -1.
 */
abstract class SelectToHandleAction(open var max: Int = -1) : UriRouteAction(), Parcelable
