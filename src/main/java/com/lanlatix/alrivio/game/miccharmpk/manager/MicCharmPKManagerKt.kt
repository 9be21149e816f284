/*
 * Exposes one lazily created MicCharmPKManager as the shared IMicCharmPKManager, with a getter
 * that Java code calls as micCharmPKManagerInstance.
 */
@file:JvmName("MicCharmPKManagerKt")

package com.lanlatix.alrivio.game.miccharmpk.manager

val micCharmPKManager: IMicCharmPKManager by lazy {
    MicCharmPKManager()
}

@JvmName("micCharmPKManagerInstance")
fun getMicCharmPKManager(): IMicCharmPKManager = micCharmPKManager
