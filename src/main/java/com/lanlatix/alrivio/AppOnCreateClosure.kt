/*
 * Provides the reporter configuration, answering each call with a new StatConfig typed as
 * ReporterConfig.
 */
package com.lanlatix.alrivio

import com.lanlatix.frame.statistics.ReporterConfig
import com.lanlatix.alrivio.stat.StatConfig

internal object AppOnCreateClosure : (() -> ReporterConfig) {
    override fun invoke(): ReporterConfig = StatConfig()
}
