/*
 * Parses a URL string into an Android Uri and hands it to SchemaRouter, returning the router's
 * answer. Any exception from parsing or routing is printed and reported as false.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.net.Uri;

import com.selnotro.atwork.modules.route.manager.SchemaRouter;

public class UriRouteUtil {

    public static boolean openUri(Context context, String requestUrl) {

        try {
            Uri uri = Uri.parse(requestUrl);
            return SchemaRouter.INSTANCE.route(context, uri);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;

    }


}
