/*
 * Supplies the wallet HTTP API on demand from the app's network service.
 */
package com.lanlatix.alrivio.wallet.manager

import com.lanlatix.alrivio.App
import walletapi.WalletHttpService

object WalletManagerWalletHttpServiceClosure2 : Function0<WalletHttpService> {
    /**
     * Holds no cached instance, so createService is called again on each invocation.
     */
    override fun invoke() = App.instance.networkService.createService(WalletHttpService::class.java)
}
