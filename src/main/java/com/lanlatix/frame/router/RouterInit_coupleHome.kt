/*
 * Maps /couple to CoupleFragment and /guard_user to GuardUserDialog, as one fixed map returned by
 * getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.couple.fragment.CoupleFragment
import com.lanlatix.alrivio.couple.fragment.GuardUserDialog

class RouterInit_coupleHome : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/guard_user" to GuardUserDialog::class.java,
        "/couple" to CoupleFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
