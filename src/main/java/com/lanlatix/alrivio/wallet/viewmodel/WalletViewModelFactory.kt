/*
 * Hands back a new WalletViewModel whatever modelClass asks for, so it suits only providers asking
 * for that class.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the wallet screens' [WalletViewModel].
 */
class WalletViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletViewModel() as T
}
