/*
 * Passes events unchanged to Facebook App Events through one logger, built from the application
 * context on the first report made while analytics is enabled.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import app.settings.DebugConfig
import com.lanlatix.frame.util.AppUtil
import com.facebook.appevents.AppEventsLogger

object FacebookReporter : ReportSender {

    private val facebookLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(AppUtil.app())
    }

    override fun report(eventId: String, event: Bundle) {
        if (!DebugConfig.isAnalyticsEnabled()) return

        facebookLogger.logEvent(eventId, event)
    }

}
