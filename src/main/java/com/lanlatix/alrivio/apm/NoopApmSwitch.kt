/*
 * Answers the APM configuration's enabled check with false on every call, reporting APM as
 * disabled.
 */
package com.lanlatix.alrivio.apm

import com.lanlatix.frame.apm.ApmConfig

class NoopApmSwitch: ApmConfig {
    override fun isEnabled(): Boolean = false
}
