/*
 * Holds one network response in a public, freely settable field.
 */
package com.selnotro.atwork.ui.card;

import com.selnotro.atwork.api.sdk.net.NetResponse;

public class ApiRequestHolder {
    public NetResponse client;

}
