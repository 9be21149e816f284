package com.lanlatix.frame.statistics

import android.os.Bundle

/**
 * A backend that takes one event with its parameters as a bundle.
 */
interface ReportSender {
    fun report(eventId: String, event: Bundle)
}
