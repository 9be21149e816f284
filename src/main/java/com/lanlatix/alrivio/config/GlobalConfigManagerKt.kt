/*
 * Holds one lazily created GlobalConfigManager and exposes it as IGlobalConfigManager through a
 * function and a property.
 */
package com.lanlatix.alrivio.config

internal val globalConfigManagerLazy = lazy {
    GlobalConfigManager()
}

fun getGlobalConfigManager(): IGlobalConfigManager {
    return globalConfigManagerLazy.value
}

val globalConfigManager: IGlobalConfigManager
    @JvmName("globalConfigManagerValue") get() = getGlobalConfigManager()
