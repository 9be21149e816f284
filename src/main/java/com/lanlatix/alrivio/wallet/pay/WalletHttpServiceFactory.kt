/*
 * Creates a WalletHttpService through the networkService of App.instance each time it is invoked.
 */
package com.lanlatix.alrivio.wallet.pay

import com.lanlatix.alrivio.App
import walletapi.WalletHttpService

internal object WalletHttpServiceFactory : () -> WalletHttpService {
    override fun invoke(): WalletHttpService {
        return App.instance.networkService.createService(WalletHttpService::class.java)
    }
}
