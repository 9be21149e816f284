/*
 * Forwards one config type and its string list to each listener it is applied to, via
 * onConfigChanged.
 */
package com.lanlatix.alrivio.config

internal class GlobalConfigManagerNotifyConfigsClosure(private val configType: GlobalConfigType, private val configs: List<String>) : (ConfigChangeListener) -> Unit {
    override fun invoke(listener: ConfigChangeListener) {
        listener.onConfigChanged(configType, configs)
    }
}
