package com.lanlatix.frame.statistics

/**
 * An action of a stat event; only value is reported. Every action is also an event value.
 */
interface StatAction : EventValue {
    override val value: String
}
