package com.selnotro.atwork.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The app's surface for video: a SurfaceView laid out from XML.
 */
public class WorkplusSurfaceView extends SurfaceView {

    public WorkplusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
