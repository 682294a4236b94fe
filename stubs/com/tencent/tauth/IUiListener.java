// Stand-in for the QQ open SDK, which no registry serves. A share service is not rebuilt
// here: QQ is never reached, so each share ends in onError.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
