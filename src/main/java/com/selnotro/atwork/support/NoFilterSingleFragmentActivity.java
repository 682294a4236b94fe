package com.selnotro.atwork.support;

/**
 * A single-fragment screen that the lock check never stops: the lock screens themselves.
 */
public abstract class NoFilterSingleFragmentActivity extends SingleFragmentActivity {

    @Override
    protected boolean shouldCheckBioAuthSetting() {
        return false;
    }

    @Override
    protected boolean shouldInterceptOnStart() {
        return false;
    }
}
