package com.lanlatix.alrivio.wallet.pay

import com.lanlatix.alrivio.App
import wallethttp.WalletHttpService

/**
 * Each invoke asks the app's shared HTTP client for a WalletHttpService.
 */
internal object WalletHttpServiceFactory : () -> WalletHttpService {
    override fun invoke(): WalletHttpService {
        return App.getInstance().getHttpClient().createService(WalletHttpService::class.java)
    }
}
