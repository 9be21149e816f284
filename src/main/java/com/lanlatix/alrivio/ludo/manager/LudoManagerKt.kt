/*
 * Exposes one LudoManager, built lazily on first call and typed as LudoCallback.
 */
package com.lanlatix.alrivio.ludo.manager

private val sharedLudoManager: LudoCallback by lazy {
    LudoManager()
}

fun getLudoManager(): LudoCallback = sharedLudoManager
