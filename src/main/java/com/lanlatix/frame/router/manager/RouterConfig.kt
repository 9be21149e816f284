/*
 * Declares the deeplink provider that DelegatingRouterManager forwards to; it mirrors
 * RouterManager except for setConfig. resolveUri hands back its nullable Uri through a callback
 * instead of a return value, so an implementation may answer asynchronously, and getTargetId
 * returns a nullable Long per intent.
 */
package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface RouterConfig {
    /**
     * 是否启用deeplink
     */
    fun isDeeplinkEnabled() : Boolean

    /**
     * 获取activity
     */
    fun getActivity() : Activity?

    /**
     * 获取scheme
     */
    fun getScheme() : String

    /**
     * 获取host
     */
    fun getHost() : String

    /**
     * 获取path
     */
    fun getPath() : String

    /**
     * 是否是内链
     */
    fun isInternalLink() : Boolean

    /**
     * 处理intent
     */
    fun handleIntent(intent: Intent)

    /**
     * 获取来源
     */
    fun getSource() : String

    /**
     * 获取targetId
     */
    fun getTargetId(intent: Intent) : Long?

    /**
     * 获取页面名称
     */
    fun getPageName() : String

    /**
     * 解析uri
     */
    fun resolveUri(intent: Intent, callback: (Uri?) -> Unit)
}
