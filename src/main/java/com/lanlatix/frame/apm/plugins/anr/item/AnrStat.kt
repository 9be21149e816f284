/*
 * Builds an ANR report event from a caller-supplied map, adding process name, background state,
 * API level and ANR timing fields to that same map when constructed.
 */
package com.lanlatix.frame.apm.plugins.anr.item

import android.os.Build
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.apm.plugins.anr.AnrReportCollect
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ProcessUtil

class AnrStat(val params: MutableMap<String, String>) : MonitorEvent() {
    override fun getTitle(): String = "AnrStat"

    /**
     * Writes into the caller's map, so existing values under these keys are overwritten.
     */
    init {
        params["process_name"] = ProcessUtil.getProcessName() ?: ""
        params["is_bg"] = AppUtil.isBackground().toString()
        params["api_level"] = Build.VERSION.SDK_INT.toString()
        params["boot_spend_time"] = AnrReportCollect.getAnrElapsedMillis().toString()
        params["boot_attach_time"] = AnrReportCollect.anrStartTime.toString()
    }

    /**
     * Returns the same mutable map that the constructor filled, not a copy.
     */
    fun toMap(): Map<String, String> = params
    override fun toString(): String = params.toString()
}
