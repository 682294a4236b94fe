/*
 * Callback for a start-page package check: success delivers the parsed response, failed reports a
 * failure, and the interface also carries whatever NetWorkFailListener declares.
 */
package com.selnotro.atwork.api.sdk.startPage;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.startPage.model.CheckStartPageDataResponse;

public interface StartPageNetService$OnCheckStartPagePackageListener extends NetWorkFailListener {
    void success(CheckStartPageDataResponse response);

    void failed();
}
