/*
 * Declares the router contract for the biometric startup check. It covers routing with an optional
 * list item, running, cancelling and clearing a pending action, a blacklist of types, and
 * protection state kept per contact identifier.
 */
package com.selnotro.atwork.modules.biometricAuthentication.route

import android.content.Context

interface IBiometricAuthenticationRouter {
    /**
     * 执行startup查询验证指令
     * */
    fun route(context: Context, item: ListItemRoute?)

    /**
     * 执行默认的startup查询验证指令
     * */
    fun route(context: Context) {
        // A null item selects the default startup check.
        route(context, null)
    }

    /**
     * 执行动作
     * */
    fun action(context: Context)

    /**
     * 取消之前的动作
     * */
    fun cancel(context: Context)

    /**
     * 清空动作
     * */
    fun clear(duration: Long)

    /**
     * A clear with no argument passes -1 as the duration.
     */
    fun clear() {
        clear(-1)
    }

    /**
     * 查看动作是否需要执行
     * */
    fun shouldAction(): Boolean

    /**
     * 注册黑名单类型
     * */
    fun registerBlackList(type: String)

    /**
     * 查看该联系人是否处于生物认证保护中
     * */
    fun isBioAuthContactProtecting(identifier: String): Boolean

    /**
     * 设置该联系人处于生物认证保护中
     * */
    fun setBioAuthContactProtecting(identifier: String)

    /**
     * 移除该联系人的生物认证保护状态
     * */
    fun removeBioAuthContactProtecting(identifier: String)

}
