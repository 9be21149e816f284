package com.lanlatix.frame.statistics

/**
 * An action of a stat event; only value is reported.
 */
interface StatAction {
    val value: String
}
