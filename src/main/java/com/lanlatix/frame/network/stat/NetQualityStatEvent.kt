/*
 * Gathers timing samples and hit counts into a window and reports the minimum, maximum, integer
 * average and hit count as one "net_quality" event. Every read and write of the counters runs
 * inside a block given to post, so scheduleSample, scheduleHitCount and reportAsync share state
 * only through those blocks. A report is requested once six samples are in, or when reportAsync is
 * called while at least one sample exists.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class NetQualityStatEvent(override val action: EventValue): AbstractEventReporter("net_quality") {
    private val minTimeMetric = EventParam("min_time")
    private val maxTimeMetric = EventParam("max_time")
    private val avgTimeMetric = EventParam("avg_time")
    private val countMetric = EventParam("count")
    /**
     * minTime starts at Long.MAX_VALUE and maxTime at 0, so the first sample replaces both.
     */
    private var totalTime: Long = 0
    private var sampleCount: Int = 0
    private var maxTime: Long = 0
    private var hitCount: Int = 0
    private var minTime: Long = Long.MAX_VALUE

    companion object {}

    override fun reportAsync() {
        // All state changes run through post, which keeps the counters updated in posting
        // order.
        post {
            // With no samples nothing is sent, and hits counted so far carry over into the next
            // window.
            if (sampleCount > 0) {
                minTimeMetric.assign(minTime)
                maxTimeMetric.assign(maxTime)
                // Integer division drops the remainder: samples 10, 20 and 25 give 55 / 3 = 18.
                avgTimeMetric.assign(totalTime / sampleCount)
                countMetric.assign(hitCount)
                super.reportAsync()
                // The reset runs right after the report in the same block, so later samples start
                // a fresh window.
                sampleCount = 0
                totalTime = 0
                maxTime = 0
                minTime = Long.MAX_VALUE
                hitCount = 0
            }
        }
    }

    enum class Action(override val value: String, val desc: String): EventValue{
        RTT("rtt", "rtt")
    }

    fun scheduleHitCount() {
        post {
            hitCount += 1
        }
    }

    fun scheduleSample(time: Long) {
        post {
            totalTime += time
            sampleCount += 1
            if (time > maxTime) {
                maxTime = time
            }
            if (time < minTime) {
                minTime = time
            }
            // Report once six samples have been collected
            if (sampleCount >= 6) {
                reportAsync()
            }
        }
    }

    private fun scheduleReset() {
        post {
            sampleCount = 0
            totalTime = 0
            maxTime = 0
            minTime = Long.MAX_VALUE
            hitCount = 0
        }
    }
}
