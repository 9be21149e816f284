package com.lanlatix.alrivio.account.ban

/**
 * Shows the account-ban and function-block notices and listens for them from the server.
 */
interface BanHandler {

    fun init()

    fun notifyFunctionBlock(tip: String?, time: Long?)

    fun showBannerAccountTip(tipContent: String?)
}
