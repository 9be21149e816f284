/*
 * Exposes a single WalletService, created as a WalletManager on first access.
 */
package com.lanlatix.alrivio.wallet.manager

val walletManager: WalletService by lazy { WalletManager() }
