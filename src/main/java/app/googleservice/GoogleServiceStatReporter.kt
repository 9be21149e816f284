package app.googleservice

import com.lanlatix.frame.googleservice.GoogleServiceListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.stat.StatTracker

/**
 * Reports app entry to stats once Google services signal ready; the foreground activity may be
 * absent at that moment.
 */
class GoogleServiceStatReporter : GoogleServiceListener {
    override fun onReady() {
        StatTracker.trackEnterApp(AppUtil.getForegroundActivity())
    }
}
