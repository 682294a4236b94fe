/*
 * Extends FragmentActivity without changing its behaviour; the overridden two-argument onCreate,
 * used for persistable state, only delegates to the superclass.
 */
package cn.galtatix.lib_open.ui.base;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base FragmentActivity.
 */

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
