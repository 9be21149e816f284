package com.lanlatix.frame.statistics

/**
 * The action a stat event reports, and the error it sends to the config after each report.
 */
interface SelectContract {
    val action: StatAction

    fun getCallback(): StatClientError? = null
}
