/*
 * Rejecting a meeting is read for the common status fields alone.
 */
package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

public class RejectConfResponseJson extends BasicResponseJSON {
}
