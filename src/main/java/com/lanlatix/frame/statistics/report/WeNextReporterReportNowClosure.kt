/*
 * Suspending closure that reports one batch of events at once. It copies the map, turns it into
 * JSON and hands that to the reporter's sendToServer. Only when that returns false is the JSON
 * saved as a StatRecord through the reporter's DAO, so the batch can be sent later.
 */
package com.lanlatix.frame.statistics.report

import android.database.sqlite.SQLiteFullException
import com.lanlatix.frame.data.json.toJson
import app.settings.DebugConfig
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2
import v4.StatRecord

internal class WeNextReporterReportNowClosure(
    private val events: Map<String, Any>,
    private val reporter: WeNextReporter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = events.toMap().toJson()
        if (data.isNullOrEmpty()) {
            Logger2.d("tag_stat_wenext", "reportNow, data is empty")
            return
        }
        if (DebugConfig.isDebug()) {
            "reportNow, data:$data"
        }

        // Store locally only when sending to the server did not happen
        if (!reporter.sendToServer(data)) {
            try {
                reporter.eventDao.insert(StatRecord(data = data))
            } catch (e: SQLiteFullException) {
                Logger2.d("tag_stat_wenext", "reportNow, e:$e")
                // A full database makes the reporter clear its stored data, and this record is
                // dropped, not retried.
                reporter.clearData()
            }
        }
    }
}
