/*
 * Contract for turning a Uri into the route action to run for it.
 */
package com.selnotro.atwork.modules.route.manager;

import android.net.Uri;

import com.selnotro.atwork.infrastructure.action.UriRouteAction;

public interface IRouteActionProducer {

    UriRouteAction produce(Uri uri);
}
