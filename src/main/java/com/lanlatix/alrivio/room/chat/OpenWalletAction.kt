/*
 * Opens the wallet screen through the router, using the given activity as the launch context.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

internal class OpenWalletAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        Router.build(activity, "/wallet").start()
    }
}
