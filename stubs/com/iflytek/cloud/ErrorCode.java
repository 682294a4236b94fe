// Stand-in for the iFlytek speech SDK, which no registry serves. A speech engine is not
// rebuilt here: no engine is installed, so starting recognition answers an error code and no
// result ever arrives.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The speech engine is not installed on this device. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21002;
}
