// Stand-in for the iFlytek speech SDK, which no registry serves. A speech engine is not
// rebuilt here: no engine is installed, so starting recognition answers an error code and no
// result ever arrives.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
