/*
 * Supplies an event's action value and an optional client error.
 */
package com.lanlatix.frame.statistics

interface ActionSource {

    val action: EventValue

    fun getStatError(): StatClientError? {
        return null
    }
}
