/*
 * Maps seven store paths to the store activity, the type store and ID buying fragments, and
 * dialogs for purchase success, theme review and sending goods. getRoutes returns the map built at
 * construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.store.StoreActivity
import com.lanlatix.alrivio.store.TypeStoreFragment
import com.lanlatix.alrivio.store.dialog.BuySuccessDialog
import com.lanlatix.alrivio.store.dialog.SendStoreGoodDialog
import com.lanlatix.alrivio.store.dialog.SendStoreItemConfirmDialog
import com.lanlatix.alrivio.store.id.IdBuyFragment
import com.lanlatix.alrivio.store.theme.ThemeReviewDialog

class RouterInit_store : IRouterInit {
    /**
     * All keys are bare, single-segment paths with no /store/ prefix.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/store" to StoreActivity::class.java,
        "/type_store" to TypeStoreFragment::class.java,
        "/buy_id" to IdBuyFragment::class.java,
        "/buy_success" to BuySuccessDialog::class.java,
        "/theme_review" to ThemeReviewDialog::class.java,
        "/send_store_good" to SendStoreGoodDialog::class.java,
        "/send_store_item_confirm_dialog" to SendStoreItemConfirmDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
