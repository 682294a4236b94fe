/*
 * Callback that receives the app clicked in custom mode.
 */
package com.selnotro.atwork.modules.app.inter;

import com.selnotro.atwork.infrastructure.model.app.App;

public interface OnAppItemClickEventListener {
    void onCustomModeClick(App app);
}
