/*
 * Passes the given config type with the value list of a cache entry to a listener; the entry's key
 * is not used.
 */
package com.lanlatix.alrivio.config

internal class GlobalConfigManagerNotifyConfigsClosure2x1(private val configType: GlobalConfigType, private val entry: Map.Entry<Int, List<String>>) : (ConfigChangeListener) -> Unit {
    override fun invoke(listener: ConfigChangeListener) {
        listener.onConfigChanged(configType, entry.value)
    }
}
