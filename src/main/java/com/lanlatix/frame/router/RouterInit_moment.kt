/*
 * Maps three moment paths: "/moment/home" to MomentListFragment, plus the personal moments and
 * like-list activities; getRoutes returns this map unchanged.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.moment.usermoment.like.MomentLikeListActivity
import com.lanlatix.alrivio.moment.usermoment.personal.MomentPersonalActivity
import com.lanlatix.alrivio.moment.usermoment.square.MomentListFragment

class RouterInit_moment : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/moment/home" to MomentListFragment::class.java,
        "/moment/moment_personal" to MomentPersonalActivity::class.java,
        "/moment/like_user" to MomentLikeListActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
