/*
 * Installs a default uncaught-exception handler that chains to the one it replaced, and uploads
 * stored crash reports. enable() uploads pending reports when the toggle allows, then installs the
 * handler once; later calls only log a warning. On a crash, a reportable throwable is logged and
 * built into a crash record before the earlier handler runs. Uploads load every stored report,
 * keep those passing f(), sort them and send at most five.
 */
package app.crash2

import android.util.Log
import androidx.annotation.RestrictTo
import com.facebook.internal.instrument.InstrumentData
import facebook.login.FeatureToggle
import instrument.CrashUtils
import instrument.ExceptionLogger
import org.json.JSONArray
import org.json.JSONException
import com.facebook.FacebookSdk as SdkSettings
import kotlin.math.min

/**
 * 上传 crash 报告
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashReporter private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashUtils.isReportable(e)) {
            ExceptionLogger.log(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).g()
        }
        // Null when no handler existed before enable(); the crash then goes no further.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG = CrashReporter::class.java.canonicalName

        private var instance: CrashReporter? = null

        @Synchronized
        fun enable() {
            if (FeatureToggle.isReportUploadEnabled()) {
                sendCrashReports()
            }
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            // Read before the handler is replaced, so the new handler chains to the old one
            // instead of to itself.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReporter(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        fun sendCrashReports() {
            if (SdkSettings.isDataRestricted()) {
                return
            }
            val reportFiles = CrashUtils.listReportFiles()
            val allReports = ArrayList<InstrumentData>(reportFiles.size)
            for (reportFile in reportFiles) {
                allReports.add(InstrumentData.Builder.load(reportFile))
            }

            val validReports = allReports.filterTo(mutableListOf()) { it.f() }

            val sortedReports = validReports.sortedWith { o1, o2 ->
                o1.compareTo(
                    o2
                )
            }
            val reports: JSONArray = JSONArray()
            // With eight kept reports, indices 0 to 4 are sent; with none, an empty array is still
            // sent.
            for (i in 0 until min(sortedReports.size, 5)) {
                reports.put(sortedReports[i])
            }

            CrashUtils.sendReports("crash_reports", reports) { respone ->
                run {
                    try {
                        // A missing or non-boolean "success" key makes getBoolean throw
                        // JSONException, which is swallowed, so nothing further runs.
                        if (respone.b() == null) {
                            val success = respone.d()
                            if (success?.getBoolean("success") == true) {
                                for (report in validReports) {
                                    report.a()
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // 忽略该异常
                    }
                }
            }
        }
    }
}
