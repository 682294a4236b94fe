package com.selnotro.atwork.modules.voip.component.dialog;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * One page of the call's video: the video of the user it is bound to. A remote user's video is
 * drawn on a surface that prepareRemoteView adds once.
 */
public class TangVideoView extends FrameLayout {

    private final String bindUserId;

    private SurfaceView remoteView;

    public TangVideoView(Context context, String bindUserId) {
        super(context);
        this.bindUserId = null == bindUserId ? "" : bindUserId;
    }

    public String getBindUserID() {
        return bindUserId;
    }

    public void prepareRemoteView() {
        if (null == remoteView) {
            remoteView = new SurfaceView(getContext());
            addView(remoteView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
