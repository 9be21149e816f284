package com.lanlatix.frame.router

import com.lanlatix.alrivio.couple.fragment.RingPreviewDialog

class RouterInit_couple : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/couple_ring_view" to RingPreviewDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
