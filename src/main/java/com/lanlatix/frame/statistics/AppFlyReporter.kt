/*
 * Sends events to AppsFlyer as "af_" plus the event id, and sends nothing while analytics is
 * disabled.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import app.settings.DebugConfig
import com.lanlatix.frame.util.AppUtil
import com.appsflyer.AppsFlyerLib

import java.util.HashMap

object AppFlyReporter : ReportSender {

    override fun report(eventId: String, event: Bundle) {
        if (!DebugConfig.isAnalyticsEnabled()) return

        val params = HashMap<String, Any>()
        event.keySet().forEach {
            val s = event.getString(it)
            // Bundle.getString returns null for entries that are not strings, so those entries are
            // dropped; for example, an Int entry never reaches AppsFlyer.
            if(s != null) params[it] = s
        }

        AppsFlyerLib.getInstance().logEvent(AppUtil.app(),"af_$eventId", params)
    }
}
