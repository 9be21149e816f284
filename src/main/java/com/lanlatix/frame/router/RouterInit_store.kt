package com.lanlatix.frame.router

import com.lanlatix.alrivio.store.StoreActivity
import com.lanlatix.alrivio.store.TypeStoreFragment
import com.lanlatix.alrivio.store.dialog.BuySuccessDialog
import com.lanlatix.alrivio.store.id.IdBuyFragment
import com.lanlatix.alrivio.store.theme.ThemeReviewDialog

class RouterInit_store : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/store" to StoreActivity::class.java,
        "/type_store" to TypeStoreFragment::class.java,
        "/buy_id" to IdBuyFragment::class.java,
        "/buy_success" to BuySuccessDialog::class.java,
        "/theme_review" to ThemeReviewDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
