package com.lanlatix.alrivio.ludo.manager

/**
 * One shared LudoManager, built on first access; its init registers it as a room listener at that
 * moment.
 */
val ludoManager: LudoCallback by lazy {
    LudoManager()
}
