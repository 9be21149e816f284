package com.lanlatix.frame.router

import com.lanlatix.alrivio.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.alrivio.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.alrivio.medal.MedalAchieveDialog

/**
 * Route table of the wallet's dialogs: the custom ID use/give dialog, the received custom ID dialog and
 * the medal achieved dialog.
 */
class RouterInit_walletDialogs : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/custom_id_op_dialog" to CustomIdOperationDialog::class.java,
        "/receive_gift_good_id_dialog" to ReceiveCustomIdDialog::class.java,
        "/medal_achieve" to MedalAchieveDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
