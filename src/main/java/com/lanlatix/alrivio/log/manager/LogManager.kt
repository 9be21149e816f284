/*
 * Zips the app's log files and a separate TCMediaX log directory, uploads them through the OSS
 * service, and forwards user-log reports to an HTTP API. uploadLog flushes the logger and first
 * zips and uploads recent TCMediaX logs. It then zips the main log directory, filtered by a date
 * regex chosen from the upload type. A server notification, once registered through
 * registerReportLogNotify, starts a full upload on the class's own IO scope. Zip files are deleted
 * after each upload attempt whether or not it succeeded, while source TCMediaX logs are deleted
 * only when their upload succeeds.
 */
package com.lanlatix.alrivio.log.manager

import android.text.SpannableStringBuilder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.compressPath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.log.data.UploadLogType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import report2.ReportUserLogApi as LogHttpService
import app.report.ReportLogNotify
import app.report.ReportLogReq
import app.settings.Result2
import app.log2.Logger2
import app.log2.XlogManager

class LogManager : ILogManager, CoroutineScope {
    /**
     * SupervisorJob keeps one failed launch, such as a notification upload or a cleanup, from
     * cancelling the scope and later jobs; coroutineContext delegates here so the bare launch
     * calls below run on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io())
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Built on first use, so the network service is asked for the API only when reportLog is first
     * called.
     */
    private val logHttpService: LogHttpService by lazy {
        App.instance.networkService.createService(LogHttpService::class.java)
    }

    private val reportLogNotify = object : ProtocolNotify<ReportLogNotify> {
        override val uri: String = "REPORT_USERLOG"
        // Every REPORT_USERLOG notification is accepted; handle is reached only after
        // registerReportLogNotify has run.
        override fun shouldHandle(data: ReportLogNotify) = true

        override fun handle(data: ReportLogNotify) {
            // The upload result is discarded, and a server-requested upload always uses the
            // unfiltered ALL type.
            launch {
                uploadLog(UploadLogType.ALL)
            }
        }
    }

    /**
     * Returns at once and deletes in the background; a null path, or a path that is missing or not
     * a directory, does nothing.
     */
    override fun clearTCMediaXLog() {
        launch {
            val path = FilePath.tcMediaXLog ?: return@launch
            val file = File(path)
            if (file.exists() && file.isDirectory) {
                FileUtils.deleteRecursively(file)
            }
        }
    }

    override fun registerReportLogNotify() {
        App.instance.networkService.registerNotify(reportLogNotify)
    }

    /**
     * Returns Success with an empty string when the log directory is missing or empty; otherwise
     * returns the OSS upload result unchanged, because apply yields its receiver.
     */
    override suspend fun uploadLog(type: UploadLogType): Result2<String> = withContext(Dispatcher.io()) {
        Logger2.flush(true)
        // TCMediaX logs are handled before the main log directory, and their outcome does not
        // change this method's result.
        uploadTCMediaXLog()
        val dir = File(FilePath.logPath)
        val files = if (dir.exists() && dir.isDirectory) dir.listFiles() else null
        if (files.isNullOrEmpty()) {
            return@withContext Result2.Success("")
        }
        val zipFolder = File(FilePath.xlogZipPath.toString())
        val filterPattern = buildFilterPattern(type)
        val sdf = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH)
        // The zip name and the upload name share a minute-resolution timestamp, so two uploads in
        // the same minute get the same name.
        val uName = "${AppConfig.appName}_${sdf.format(Date())}"
        val zipName = uName + ".zip"
        val zipFile = File(zipFolder.absolutePath, zipName)
        compressPath(dir.absolutePath, zipFile.absolutePath, null, null, filterPattern)
        val ossService = App.instance.aliyunOssService
        ossService.suspendUploadFile(UploadFile.LocalFile(zipFile.absolutePath, UploadFile.FileType.LOG, uName)).apply {
            if (this is Result2.Success) {
                XlogManager.flushLog()
            }
            // The local zip is removed on success and failure alike, leaving only the original log
            // files on disk.
            FileUtils.deleteRecursively(zipFile)
        }
    }

    /**
     * The success payload is replaced by a placeholder Any(), so callers learn only that the
     * report went through; a Failure is passed on as it is.
     */
    override suspend fun reportLog(uid: Long): Result2<*> {
        return when (val result = logHttpService.reportUserLog(ReportLogReq(uid))) {
            is Result2.Success -> Result2.Success(Any())
            is Result2.Failure -> result
        }
    }

    override suspend fun uploadLongString(fileName: String, str: String): Result2<String> = withContext(Dispatcher.io()) {
        val ossService = App.instance.aliyunOssService
        return@withContext ossService.suspendUploadFile(UploadFile.ByteFile(str.toByteArray(), UploadFile.FileType.LONG_STRING, fileName, true))
    }

    /**
     * Builds the regex passed to compressPath: ALL gives an empty pattern, FIVE_DAY gives an
     * alternation over five dates, and any other type gives a pattern for today only.
     */
    private fun buildFilterPattern(type: UploadLogType): String {
        return when (type) {
            UploadLogType.ALL -> ""
            UploadLogType.FIVE_DAY -> {
                // Matches log files of today and the four days before.
                val dateStack = mutableListOf<Date>()
                val currentDate = Date(System.currentTimeMillis())
                dateStack.add(currentDate)
                val c = Calendar.getInstance()
                c.time = currentDate
                for (i in 1 until 5) {
                    c.add(Calendar.DATE, -1)
                    dateStack.add(c.time)
                }
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                val sb = SpannableStringBuilder()
                dateStack.forEachIndexed { index, date ->
                    sb.append("(.*").append(sdf.format(date)).append("""\.(xlog|clog)$)""")
                    if (index < dateStack.size - 1) {
                        sb.append("|")
                    }
                }
                sb.toString()
            }
            else -> {
                // Matches log files dated today.
                val now = Date(System.currentTimeMillis())
                val today = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(now)
                // The final digit of today's yyyyMMdd date is split off and matched after the
                // rest of the date, so the pattern matches only files dated today.
                val lastNum = today.substring(today.length - 1)
                val pattern = Pattern.compile("[0-9]")
                val hex = Integer.decode(lastNum)
                if (!pattern.matcher(lastNum).matches()) {
                    ""
                } else {
                    ".*${today.dropLast(1)}[$hex]\\.(xlog|clog)$"
                }
            }
        }
    }

    private suspend fun uploadTCMediaXLog() {
        withContext(Dispatcher.io()) {
            uploadTCMediaXLogTask()
        }
    }

    private suspend fun uploadTCMediaXLogTask() {
        val path = FilePath.tcMediaXLog ?: return
        val rootFile = File(path)
        if (!rootFile.exists() || !rootFile.isDirectory) return
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        val lastFiveDates = mutableListOf<String>()
        // Collects today and the four previous days as yyyy-MM-dd strings, a format unlike the
        // yyyyMMdd one used for the main log directory.
        for (day in 0 until 5) {
            val date = sdf.format(calendar.time)
            lastFiveDates.add(date)
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        // Keeps only direct children whose names end with one of those dates plus .xlog or .txt;
        // these are the files deleted after a successful upload.
        val logFiles = rootFile.listFiles { file: File ->
            lastFiveDates.any { file.name.endsWith("$it.xlog") || file.name.endsWith("$it.txt") }
        }?.toList() ?: emptyList()
        if (logFiles.isEmpty()) return
        // Regex matching .xlog/.txt files of any of the collected dates
        val builder = SpannableStringBuilder()
        lastFiveDates.forEachIndexed { index, date ->
            builder.append("(.*").append(date).append("\\.(xlog|txt)$)")
            if (index < lastFiveDates.size - 1) {
                builder.append("|")
            }
        }
        val currentDate = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH).format(Date())
        val fileName = "${AppConfig.versionCode}_${currentDate}_TCMediaX"
        // The zip is written inside the directory being compressed, and its .zip name does not
        // match the .xlog/.txt pattern built above.
        val zipFile = File(rootFile.absolutePath, "$fileName.zip")
        compressPath(rootFile.absolutePath, zipFile.absolutePath, null, null, builder.toString())
        val result = App.instance.aliyunOssService.suspendUploadFile(
            UploadFile.LocalFile(
                path = zipFile.absolutePath,
                fileType = UploadFile.FileType.LOG,
                fileName = fileName
            )
        )
        // After a failed upload the source files stay in place, so a later call can pick them up
        // while they still fall within the five dates.
        if (result is Result2.Success) {
            FileUtils.deleteRecursively(zipFile)
            logFiles.forEach {
                FileUtils.deleteRecursively(it)
            }
        } else {
            FileUtils.deleteRecursively(zipFile)
        }
    }
}
