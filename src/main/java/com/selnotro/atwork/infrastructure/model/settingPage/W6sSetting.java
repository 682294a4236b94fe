package com.selnotro.atwork.infrastructure.model.settingPage;

import android.text.TextUtils;

/**
 * An item of the settings page (by its id), as the app's configuration names the items to hide.
 * Two settings are the same when their ids are.
 */
public class W6sSetting {

    public String id;

    public String title;

    public W6sSetting() {
    }

    public W6sSetting(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof W6sSetting && TextUtils.equals(id, ((W6sSetting) o).id);
    }

    @Override
    public int hashCode() {
        return null == id ? 0 : id.hashCode();
    }
}
