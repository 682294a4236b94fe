/*
 * Trampoline for VIEW intents that carry a URI, finishing in every branch of onCreate. Other
 * actions, or no data, finish at once. With a blank access token it starts login and gives the
 * login service the route made from the URI to dispatch. Otherwise it routes the URI through
 * SchemaRouter.
 */
package com.selnotro.atwork.modules.route.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.selnotro.atwork.business.login.service.HandleLoginService
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.route.manager.RouteFactory
import com.selnotro.atwork.modules.route.manager.SchemaRouter

class SchemaRouteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        if (Intent.ACTION_VIEW != intent.action) {
            finish()
            return
        }

        val uri = getIntent().data
        if (uri == null) {
            finish()
            return
        }
        // A blank stored token is treated as not logged in.
        if (StringUtils.isBlank(LoginUserInfo.getInstance().getLoginUserAccessToken(this))) {
            HandleLoginService.handleLogin(this, null, false)
            HandleLoginService.getInstance().dispatch(RouteFactory.produce(uri))
            finish()
            return
        }

        SchemaRouter.route(this, uri)
        finish()
    }
}
