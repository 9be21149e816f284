package app.googleservice

import com.lanlatix.frame.googleservice.GoogleServiceListener
import com.lanlatix.alrivio.stat.StatTracker

/**
 * Reports app entry to stats once Google services signal ready (after the install referrer is
 * read), as a cold start.
 */
class GoogleServiceStatReporter : GoogleServiceListener {
    override fun onReady() {
        StatTracker.trackEnterApp(isWarmStart = false)
    }
}
