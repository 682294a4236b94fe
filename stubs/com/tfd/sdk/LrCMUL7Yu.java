// Stand-in for the native protection SDK that cn.galtatix.lib_identify.ui.ShowActivity
// loads, which no registry serves: its code lives in a native library that isn't here, so this
// only lets the class compile; the activity's native methods still need that library.
package com.tfd.sdk;

public class LrCMUL7Yu {
    public static void interfaceV(int version) {
    }
}
