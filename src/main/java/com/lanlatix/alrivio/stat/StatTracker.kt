/*
 * Turns app launches and profile milestones into analytics events. trackLaunch runs the three
 * launch checks in order, and each returns early on a warm start, so only cold starts report.
 * First open and second-day open are one-shot flags kept in AppPref, and the second-day check
 * relies on the firstOpenTime that the first-open check writes.
 */
package com.lanlatix.alrivio.stat

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.stat.standard.StandardStatDispatcher
import com.lanlatix.alrivio.storage.AppPref
import java.util.Calendar
import java.util.Date

object StatTracker {
    fun trackLaunch(isWarmStart: Boolean) {
        trackEnterApp(isWarmStart)
        trackFirstOpen(isWarmStart)
        trackSecondDayOpen(isWarmStart)
    }

    fun trackEnterApp(isWarmStart: Boolean) {
        if (isWarmStart) return
        EnterAppEvent().reportAsync()
    }

    fun trackFirstOpen(isWarmStart: Boolean) {
        if (isWarmStart) return
        // While the device id is empty, the first open is not yet marked as reported and will be
        // retried on a later cold start.
        if (App.instance.deviceIdService.getNewDeviceId().isEmpty()) return
        with(AppPref) {
            if (firstOpenReported) return
            // The flag is stored before reportAsync is called, so later launches skip this event
            // whatever the outcome of that call.
            firstOpenReported = true
            firstOpenTime = System.currentTimeMillis()
        }
        FirstOpenAppEvent().reportAsync()
    }

    fun trackSecondDayOpen(isWarmStart: Boolean) {
        if (isWarmStart) return
        if (App.instance.deviceIdService.getNewDeviceId().isEmpty()) return
        with(AppPref) {
            if (secondOpenReported) return

            val firstOpenTime = this.firstOpenTime
            val firstOpenCalender = Calendar.getInstance()
            firstOpenCalender.time = Date(firstOpenTime)
            val todayCalender = Calendar.getInstance()
            todayCalender.time = Date()
            val firstOpenDay = firstOpenCalender.get(Calendar.DAY_OF_YEAR)
            val todayDay = todayCalender.get(Calendar.DAY_OF_YEAR)
            // 跨年时今天是新一年的第1天
            val isNextDay = todayDay - firstOpenDay == 1 ||
                (todayDay == 1 && firstOpenDay == firstOpenCalender.getActualMaximum(Calendar.DAY_OF_YEAR))

            val diff = System.currentTimeMillis() - firstOpenTime
            // The 48-hour bound stops the same day pair a year later from matching. If the check
            // fails, secondOpenReported stays false and the check runs again on each cold start.
            if (diff < 1000L * 60 * 60 * 24 * 2 && isNextDay) { // 24*2小时内第1天
                secondOpenReported = true
                OpenAppSecondDayEvent().reportAsync()
                StandardStatDispatcher.reportRetention()
            }
        }
    }

    fun trackEnterHome() {
        EnterHomeEvent().reportAsync()
    }

    /**
     * Sends both the profile-complete event and a standard registration report, passing the
     * caller's type string to the latter.
     */
    fun trackProfileComplete(type: String) {
        InitProfileCompleteEvent().reportAsync()
        StandardStatDispatcher.reportRegistration(type)
    }
}
