package com.jalvevia.cassdk.third.pickerview.listener;

import android.view.View;

/**
 * Binds the views of a picker's own layout (setLayoutRes) once it is inflated.
 */
public interface CustomListener {
    void customLayout(View v);
}
