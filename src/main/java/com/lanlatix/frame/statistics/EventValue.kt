/*
 * A wrapper whose inner value is what EventParam stores.
 */
package com.lanlatix.frame.statistics

interface EventValue {
    val value: Any
}
