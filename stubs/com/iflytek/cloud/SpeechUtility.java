// Stand-in for the iFlytek speech SDK, which no registry serves. A speech engine is not
// rebuilt here: no engine is installed, so starting recognition answers an error code and no
// result ever arrives.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    /** params is a "key=value,key=value" string such as "appid=...". */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
