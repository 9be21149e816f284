@file:JvmName("WeNextReporterKt")

package com.lanlatix.frame.statistics.report

import com.lanlatix.frame.statistics.ReporterConfig

private var initiator: (() -> ReporterConfig)? = null

/**
 * Resolved on first use; initStatConfig must run before weNextReporter is first read, or the !!
 * throws.
 */
internal val statConfig by lazy {
    initiator!!.invoke()
}

val weNextReporter: StatReporter by lazy {
    WeNextReporter(statConfig)
}

/**
 * Calls after the reporter was first used have no effect on it.
 */
fun initStatConfig(initiator: () -> ReporterConfig) {
    com.lanlatix.frame.statistics.report.initiator = initiator
}
