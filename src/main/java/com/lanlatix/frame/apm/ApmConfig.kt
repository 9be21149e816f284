package com.lanlatix.frame.apm

/**
 * The app's APM switch, passed to init once at start; nothing is monitored while it reports false.
 */
interface ApmConfig {
    fun isEnabled(): Boolean
}
