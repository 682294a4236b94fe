package com.selnotro.theme.interfaces;

import com.selnotro.theme.model.Theme;

/**
 * A view or screen that repaints itself when the theme changes.
 */
public interface ISkinUpdate {

    void onThemeUpdate(Theme theme);
}
