/*
 * Buffers statistics events in a local Room database and uploads them to the endpoint in
 * `config.statKey` in batches. `send` stamps each event map with an id and a time. It then either
 * hands the map to a closure launched at once or stores it as a JSON row. The constructor starts
 * two loops on a background supervisor scope: every 5 seconds `batchReport` posts up to 10 of the
 * earliest rows and deletes them on success, and every 5 minutes `reduceData` trims the table to
 * 10000 rows. The `reporting` and `reducing` flags stop a batch from overlapping another batch or
 * a running trim or clear.
 */
package com.lanlatix.frame.statistics.report

import android.database.sqlite.SQLiteFullException
import android.os.SystemClock
import android.util.Log
import androidx.room.Room
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.statistics.ReporterConfig
import com.lanlatix.frame.statistics.report.stat.WeNextReportStatEvent
import com.lanlatix.frame.statistics.report.storage.WeNextStatDatabase
import com.lanlatix.frame.util.IoUtils
import com.google.gson.reflect.TypeToken
import app.settings.DebugConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import u4.ReportData
import v4.StatDao
import v4.StatRecord
import app.log2.Logger2 as Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class WeNextReporter(val config: ReporterConfig) : StatReporter, CoroutineScope {
    /**
     * With a `SupervisorJob`, a failing child coroutine does not cancel its siblings, such as the
     * two periodic loops.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.backgroundDispatcher())

    /**
     * Every `launch` in this class runs through this context, so it uses the background dispatcher
     * and the shared supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val database: WeNextStatDatabase = Room.databaseBuilder(
        config.context,
        WeNextStatDatabase::class.java,
        "wenext_stat_db.db"
    ).build()

    internal val eventDao: StatDao = database.statDao

    /**
     * Set while a batch is between claiming and releasing it, so a second `batchReport` call
     * returns without reading rows.
     */
    private val reporting = AtomicBoolean(false)

    /**
     * Set while `clearData` or `reduceData` is deleting rows; `batchReport` skips its turn while
     * it is set.
     */
    private val reducing = AtomicBoolean(false)

    /**
     * Runs after `database` and both flags are initialized above, because the loops launched here
     * use them.
     */
    init {
        scheduleReport()
        scheduleReduceData()
    }

    override fun send(eventId: String, events: MutableMap<String, Any>, immediate: Boolean) {
        if (!DebugConfig.isEnabled()) return
        // Writes into the caller's own map, so these two keys replace any entries of the same
        // name.
        events[REPORT_EVENT_ID] = eventId
        events[REPORT_EVENT_TIME] = System.currentTimeMillis()
        if (immediate) {
            reportNow(events)
        } else {
            reportLater(events)
        }
    }

    override fun reportLater(events: Map<String, Any>) {
        // Serialization and the insert happen on the background scope, so the caller does not wait
        // for the database.
        launch {
            val data = events.toJson()
            if (data.isNullOrEmpty()) {
                Logger.e(REPORT_LOG_TAG, "reportLater, data is empty")
                return@launch
            }
            if (DebugConfig.isDebug()) {
                Logger.d(REPORT_LOG_TAG, "reportLater, data:$data")
            }

            try {
                eventDao.insert(StatRecord(data = data))
            } catch (e: SQLiteFullException) {
                Logger.e(REPORT_LOG_TAG, "reportLater, e:$e")
                // A full database is handled by wiping every stored row, so events not yet
                // uploaded are lost.
                clearData()
            }
        }
    }

    override fun reportNow(events: Map<String, Any>) {
        // The closure gets the event map and this reporter and runs as a coroutine on this
        // reporter's scope.
        launch(block = WeNextReporterReportNowClosure(events, this))
    }

    internal suspend fun batchReport() {
        if (DebugConfig.isDebug()) {
            Logger.d(REPORT_LOG_TAG, "batchReport")
        }
        // This check comes before the claim below, so a trim that starts after this point does not
        // stop the batch.
        if (reducing.get()) {
            Logger.w(REPORT_LOG_TAG, "batchReport, data reducing")
            return
        }
        // Claims the batch atomically, and each early return below resets the flag before leaving.
        if (!reporting.compareAndSet(false, true)) {
            Logger.w(REPORT_LOG_TAG, "batchReport, reporting")
            return
        }

        val eventRecords = try {
            // Takes at most 10 rows; a read error counts as no data, and the batch ends.
            database.statDao.getEarliestRecords(10)
        } catch (e: Exception) {
            Logger.e(REPORT_LOG_TAG, "batchReport, getEarliestRecords, e:$e")
            emptyList()
        }
        if (eventRecords.isEmpty()) {
            reporting.set(false)
            if (DebugConfig.isDebug()) {
                Logger.d(REPORT_LOG_TAG, "batchReport, data is empty")
            }
            return
        }

        val reportEvents: MutableList<ReportData> = ArrayList()
        // A row that fails to parse is dropped from the upload, but its id is still in
        // `eventRecords`, so a successful send deletes it too.
        for (eventRecord: StatRecord in eventRecords) {
            val eventStr: String = eventRecord.data
            val event: ReportData? = try {
                gson.fromJson<ReportData>(
                    eventStr,
                    object : TypeToken<ReportData>() {}.type
                )
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            event?.let {
                reportEvents.add(it)
            }
        }

        val data = reportEvents.toJson()
        if (data.isNullOrEmpty()) {
            reporting.set(false)
            Logger.e(REPORT_LOG_TAG, "batchReport, data is empty")
            return
        }

        // On a failed send the rows stay and are retried on the next tick; a failed delete means
        // the same rows are sent again.
        if (sendToServer(data)) {
            val ids = eventRecords.map { it.id }
            try {
                eventDao.deleteByIds(ids)
            } catch (e: Exception) {
                Logger.e(REPORT_LOG_TAG, "batchReport, deleteByIds, e:$e")
            }
        }

        reporting.set(false)
    }

    /**
     * Deletes every stored row, but returns without deleting anything if a trim or clear already
     * holds the flag.
     */
    internal suspend fun clearData() {
        if (!reducing.compareAndSet(false, true)) {
            Logger.w(REPORT_LOG_TAG, "clearData, reducing")
            return
        }
        eventDao.clearAll()
        Logger.w(REPORT_LOG_TAG, "clearData")
        reducing.set(false)

        // Records the wipe as its own statistics event.
        WeNextReportStatEvent(WeNextReportStatEvent.Action.CLEAR_DATA).reportAsync()
    }

    private fun scheduleReport() {
        // The first batch runs 5 seconds after construction, then the delay restarts after each
        // batch ends, so the period is 5 seconds plus the batch time.
        launch {
            delay(REPORT_DELAY)
            while (true) {
                batchReport()
                delay(REPORT_DELAY)
            }
        }
    }

    private fun scheduleReduceData() {
        // Same pattern with 300000 ms (5 minutes) between trims.
        launch {
            delay(REDUCE_DELAY)
            while (true) {
                reduceData()
                delay(REDUCE_DELAY)
            }
        }
    }

    internal suspend fun reduceData() {
        if (DebugConfig.isDebug()) {
            Logger.d(REPORT_LOG_TAG, "reduceData")
        }
        val ids = try {
            // A read error gives an empty list, so the size is 0 and nothing is trimmed.
            eventDao.getAllIds()
        } catch (e: Exception) {
            Logger.e(REPORT_LOG_TAG, "reduceData, getAllIds, e:$e")
            emptyList()
        }
        val size = ids.size
        if (size <= REDUCE_MAX_COUNT) {
            if (DebugConfig.isDebug()) {
                Logger.d(REPORT_LOG_TAG, "reduceData, size:$size <= $REDUCE_MAX_COUNT")
            }
            return
        }

        if (!reducing.compareAndSet(false, true)) {
            Logger.w(REPORT_LOG_TAG, "reduceData, reducing")
            return
        }

        // Drop the oldest records so that only REDUCE_MAX_COUNT remain
        val reduceCount = ids.size - REDUCE_MAX_COUNT
        // Example: 10250 ids gives `reduceCount` 250, so the first 250 ids in the order
        // `getAllIds` returns are removed.
        val toDelIds = ids.subList(0, reduceCount)
        // Deletes in groups of at most 500 ids per call; 1200 ids become calls of 500, 500 and
        // 200.
        toDelIds.chunked(500).forEach {
            eventDao.deleteByIds(it)
        }
        Logger.w(REPORT_LOG_TAG, "reduceData, toDelIds:$toDelIds")
        reducing.set(false)
        val event = WeNextReportStatEvent(WeNextReportStatEvent.Action.REDUCE_DATA)
        event.amount.value = toDelIds.size
        event.reportAsync()
    }

    /**
     * Blocks the calling thread on the network call and returns true only for an HTTP 2xx
     * response.
     */
    internal fun sendToServer(data: String): Boolean {
        val start = SystemClock.elapsedRealtime()
        var success = false
        var response: Response? = null
        try {
            val requestBody = data.toRequestBody(MEDIA_TYPE_JSON.toMediaType())
            // The size is measured only in debug builds, by writing the body into a buffer, and is
            // used only in the success log.
            val bodySize = if (DebugConfig.isDebug()) requestBodySize(requestBody) else 0L
            val request = Request.Builder()
                .url(config.statKey)
                .post(requestBody)
                .addHeader("app", DebugConfig.appName())
                .build()

            // `execute()` is synchronous, which is why this runs only from background coroutines.
            response = config.httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                if (DebugConfig.isDebug()) {
                    Logger.d(
                        REPORT_LOG_TAG,
                        "sendToServer, success, bodySize:$bodySize, data:$data"
                    )
                }
                success = true
            } else {
                Logger.e(
                    REPORT_LOG_TAG,
                    "sendToServer, failed, code:${response.code}, data:$data"
                )
                val event = WeNextReportStatEvent(WeNextReportStatEvent.Action.SEND_SERVER)
                event.code.value = response.code
                event.duration.value = SystemClock.elapsedRealtime() - start
                // Each non-2xx reply is reported as a `SEND_SERVER` event with the HTTP code and
                // the elapsed milliseconds.
                event.reportSync()
            }
        } catch (e: Exception) {
            Logger.e(REPORT_LOG_TAG, "sendToServer, error:$e, data:$data")
            val event = WeNextReportStatEvent(WeNextReportStatEvent.Action.SEND_SERVER)
            // The fixed code 1000 marks a thrown exception rather than a server status, and the
            // exception text goes in `error`.
            event.code.value = 1000
            event.error.value = e.toString()
            event.duration.value = SystemClock.elapsedRealtime() - start
            event.reportSync()
        } finally {
            // Runs on every path; `response` is still null when building the request or
            // `execute()` threw.
            IoUtils.closeQuietly(response)
        }
        return success
    }

    /**
     * Returns 0 when the body cannot be written into the buffer.
     */
    private fun requestBodySize(requestBody: RequestBody): Long {
        return try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            buffer.size
        } catch (e: Exception) {
            0L
        }
    }

    companion object {
        private const val REPORT_LOG_TAG = "tag_stat_wenext"
        private const val REPORT_EVENT_ID = "event_id"
        private const val REPORT_EVENT_TIME = "event_time"
        private const val MEDIA_TYPE_JSON = "application/json; charset=utf-8"
        /**
         * Pause in milliseconds between batch uploads.
         */
        private const val REPORT_DELAY = 5000L
        private const val REDUCE_DELAY = 300000L
        /**
         * Row count above which `reduceData` deletes the surplus.
         */
        private const val REDUCE_MAX_COUNT = 10000
    }
}
