/*
 * Route table of the backpack: maps the backpack screen's path and the paths of its two send
 * dialogs to their classes, returned as one map by getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.backpack.BackpackActivity
import com.lanlatix.alrivio.backpack.dialog.SendPackageGoodDialog
import com.lanlatix.alrivio.backpack.dialog.SendPackageItemConfirmDialog

class RouterInit_backpack : IRouterInit {
    /**
     * Keys must match exactly, leading slash included.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/backpack" to BackpackActivity::class.java,
        "/send_package_good" to SendPackageGoodDialog::class.java,
        "/send_package_item_confirm_dialog" to SendPackageItemConfirmDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
