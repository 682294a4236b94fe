package cn.galtatix.lib_open.ui.callback;

import android.app.Activity;
import android.os.Bundle;

import cn.galtatix.lib_open.ui.result.model.ResultData;

/**
 * The host gets the outcome of a CA flow here, with any extra data, from the page that ended it.
 */
public interface ResultCallback {

    void onResult(ResultData result, Bundle extras, Activity activity);
}
