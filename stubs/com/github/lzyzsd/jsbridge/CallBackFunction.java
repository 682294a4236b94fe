// Stand-in for the jsbridge library, which no registry serves: the answer to one bridge call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
