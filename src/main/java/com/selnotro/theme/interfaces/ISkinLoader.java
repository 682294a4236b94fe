package com.selnotro.theme.interfaces;

import com.selnotro.theme.model.Theme;

/**
 * Keeps the skin listeners and tells each of them about a theme change.
 */
public interface ISkinLoader {

    void attach(ISkinUpdate skinUpdate);

    void detach(ISkinUpdate skinUpdate);

    void notifySkinChange(Theme theme);
}
