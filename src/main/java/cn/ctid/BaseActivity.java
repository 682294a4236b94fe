package cn.ctid;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the identity library's screens.
 */
public class BaseActivity extends FragmentActivity {
}
