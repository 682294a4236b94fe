package com.selnotro.atwork.cordova.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * Argument of the wallet plug-in's red envelope detail action.
 */
public class RedEnvelopeRouteInfo {

    @SerializedName("red_envelope_id")
    public String redEnvelopeId;
}
