/*
 * Callback interface for a voice search view: start, cancel, and each SearchMessage while talking.
 */
package com.selnotro.atwork.modules.search.component;

import com.selnotro.atwork.modules.search.model.SearchMessage;

public interface OnSearchVoiceViewHandleListener {

    public void onTalking(SearchMessage searchKey);

    public void onCancel();

    public void onStart();
}
