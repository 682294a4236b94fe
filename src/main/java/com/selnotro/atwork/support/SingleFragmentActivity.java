package com.selnotro.atwork.support;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velbevan.newland.workplus.R;

/**
 * A screen that shows one fragment, made by createFragment (given the screen's extras), and asks it first about back presses.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null == fragmentManager.findFragmentById(R.id.fl_content)) {
            Fragment fragment = createFragment();
            // The fragment reads what the screen was started with as its arguments.
            if (null == fragment.getArguments()) {
                fragment.setArguments(getIntent().getExtras());
            }
            fragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment instanceof BackHandledFragment && ((BackHandledFragment) fragment).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
