package com.selnotro.atwork.support;

/**
 * A fragment known by a key, so that a pager finds the same page again after its data changes.
 */
public abstract class KeyedFragment extends BackHandledFragment {

    public String key = "";
}
