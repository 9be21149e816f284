/*
 * Hands out one lazily built BanManager, created on first call, typed as BanHandler.
 */
package com.lanlatix.alrivio.account.ban

private val banManagerLazy = lazy { BanManager() }

fun getBanManager(): BanHandler {
    return banManagerLazy.value
}
