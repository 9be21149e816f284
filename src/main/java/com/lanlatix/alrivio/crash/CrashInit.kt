/*
 * Configures the crash reporter at startup with the app start time and a callback, builds its info
 * with getInfo(), logs, then hands that info to CrashReporter.report. Logging and uploads in the
 * callback run in coroutines on the background dispatcher.
 */
package com.lanlatix.alrivio.crash

import android.app.Application
import app.log2.Logger2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.crash.report.CrashInfo
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.apm.stat.APMStatEvent
import com.lanlatix.alrivio.log.data.UploadLogType
import com.lanlatix.alrivio.log.manager.getLogManager
import com.lanlatix.alrivio.module.webview.WebModule
import app.settings.DebugConfig
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 异常捕获
 */
fun initCrash(application: Application) {
    val crashInfo = CrashReporter.builder(application)
        .setBootTime(App.instance.startTime)
        .setEnabled(true)
        .setCallback(object : CrashInfo.ReportCallback {
            // Adds emulator, web base URL and weak-device values to the report map as strings.
            override fun onReportComplete(info: MutableMap<String, String>) {

                info["is_emulator"] = App.instance.securityService.isEmulatorCached().toString()
                info["web_url"] = WebModule.baseUrl
                info["weak_device"] = DeviceInfo.isWeakDevice().toString()
            }

            override fun onExistingCrash(crashJson: String) {
                // Splits the stored crash JSON into chunks, logs each under one shared timestamp,
                // then uploads logs of type FIVE_DAY.
                CoroutineScope(Dispatcher.backgroundDispatcher()).launch {
                    val time = System.currentTimeMillis()
                    Logger2.splitLog(crashJson).forEach {
                        Logger2.log("tag_crash", "crash($time) = $it")
                    }

                    getLogManager().uploadLog(UploadLogType.FIVE_DAY)
                }
            }

            override fun onPrepareReport(info: MutableMap<String, String>) {
                // Outside debug mode the whole map is uploaded as JSON; the APM crash event is
                // sent in every mode.
                if (!DebugConfig.isDebugMode()) {
                    CoroutineScope(Dispatcher.backgroundDispatcher()).launch {
                        val filenamePrefix = "crash" + System.currentTimeMillis() + ")"
                        val crashJson = info.toJson().toString()
                        getLogManager().uploadLongString(filenamePrefix, crashJson)
                    }
                }
                APMStatEvent(APMStatEvent.Action.CRASH).apply { addParams(info) }.reportAsync()
            }
        })
        .getInfo()
    Logger2.log("tag_crash", "initCrash")
    CrashReporter.report(crashInfo)
}
