/*
 * Route table of the couple pages: the love house activity, the fragment at /love_house_add_cp and
 * the ring preview dialog, keyed by path and returned by getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.couple.activity.LoveHouseActivity
import com.lanlatix.alrivio.couple.fragment.LoveHouseNoCoupleFragment
import com.lanlatix.alrivio.couple.fragment.RingPreviewDialog

class RouterInit_couple : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/couple_ring_view" to RingPreviewDialog::class.java,
        "/love_house_add_cp" to LoveHouseNoCoupleFragment::class.java,
        "/love_house" to LoveHouseActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
