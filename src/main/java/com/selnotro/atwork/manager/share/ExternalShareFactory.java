/*
 * Maps a share-channel enum value to a new share handler bound to the caller's activity, through
 * one shared factory instance.
 */
package com.selnotro.atwork.manager.share;

import android.app.Activity;

import com.selnotro.atwork.infrastructure.model.share.ExternalShareType;

public class ExternalShareFactory {

    private static final String LOCK = "b";
    private static ExternalShareFactory instance = new ExternalShareFactory();

    public static ExternalShareFactory getInstance() {
        synchronized (LOCK) {
            if (null == instance) {
                instance = new ExternalShareFactory();
            }

            return instance;
        }
    }

    public ExternalShareType create(Activity activity, ExternalShareType.ShareType shareType){
        switch (shareType){
            case WXTimeLine:
                return new WXTimeLineShare(activity);

            case WXSession:
                return new WXSessionShare(activity);

            case QQ:
                return new QQShare(activity);

            case WbShare:
                return new WbShare(activity);

            case QZONE:
                return new QZoneShare(activity);

        }

        // Reached for any ShareType constant that has no case above, so callers must check for
        // null. A null shareType instead throws NullPointerException at the switch.
        return null;
    }
}
