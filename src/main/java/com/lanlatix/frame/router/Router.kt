package com.lanlatix.frame.router

import android.content.Context
import androidx.fragment.app.Fragment
import route.RouteBuilder

/**
 * Entry point for pages: builds route requests, creates routed fragments and binds route
 * arguments into pages.
 */
object Router {

    /** The router itself, for pages that reach it as their route-argument injector. */
    val injector: Router get() = this

    fun build(context: Context, path: String): RouteBuilder = RouterManager.createRequest(context, path)

    /**
     * Runs the page's "<class name>_IBinder", copying its arguments or extras into its fields.
     */
    fun inject(target: Any) {
        RouterManager.dispatchToBinder(target)
    }

    /**
     * A new instance of the fragment registered for [path]; null when the path is unknown or
     * not a [T].
     */
    inline fun <reified T : Fragment> getFragment(path: String): T? = RouterManager.createRouteInstance<Any>(path) as? T

    fun getDeepLink(path: String): String = RouterManager.buildFullPath(path)

    fun getRouteClass(path: String): Class<*>? = RouterManager.getRouteClass(path)
}
