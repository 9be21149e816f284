/*
 * Passes events unchanged to Firebase Analytics while analytics is enabled, and sets the user id
 * and session timeout on the same lazily built instance.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import app.settings.DebugConfig
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

object FirebaseReporter : ReportSender {

    /**
     * Built lazily on first use, either by report or by setUserId.
     */
    private val firebaseAnalytics : FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun report(eventId: String, event: Bundle) {
        if (!DebugConfig.isAnalyticsEnabled()) return

        firebaseAnalytics.logEvent(eventId, event)
    }

    fun setUserId(userId: Long) {
        // The id is sent as its decimal string, so 42 becomes "42"; unlike report, this runs even
        // when analytics is disabled.
        firebaseAnalytics.setUserId(userId.toString())
    }

    fun setSessionTimeout(sessionTimeoutMillis: Long) {
        firebaseAnalytics.setSessionTimeoutDuration(sessionTimeoutMillis)
    }

}
