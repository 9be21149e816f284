package com.lanlatix.alrivio.apm

import apm.ApmConfig

/**
 * Always reports APM as disabled.
 */
class NoopApmSwitch: ApmConfig {
    override fun isEnabled(): Boolean = false
}
