package com.lanlatix.alrivio.log.manager

import android.text.SpannableStringBuilder
import app.settings.Result2
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.compressPath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Zips recent TCMediaX logs and uploads them; returns early when there is no directory or no
 * matching file.
 */
class LogManager : LogUploadService {
    suspend fun uploadTCMediaXLog() {
        val path = FilePath.instance.tcMediaXLog ?: return
        val rootFile = File(path)
        if (!rootFile.exists() || !rootFile.isDirectory) return
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        val lastFiveDates = mutableListOf<String>()
        // Index 0 is today and index 4 is four days back; DAY_OF_YEAR rolls across month and year
        // ends.
        for (day in 0 until 5) {
            val date = sdf.format(calendar.time)
            lastFiveDates.add(date)
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        // listFiles returns null on an I/O error, which counts as no files.
        val logFiles = rootFile.listFiles { file: File ->
            lastFiveDates.any { file.name.contains(it) }
        }?.toList() ?: emptyList()
        if (logFiles.isEmpty()) return
        // Regex matching .xlog/.txt files of any of the collected dates
        val builder = SpannableStringBuilder()
        lastFiveDates.forEachIndexed { index, date ->
            builder.append("(.*").append(date).append("\\.(xlog|txt)$)")
            // Leaving out a trailing '|' keeps an empty alternative out of the pattern.
            if (index < lastFiveDates.size - 1) {
                builder.append("|")
            }
        }
        val currentDate = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH).format(Date())
        val fileName = "${AppConfig.versionCode}_${currentDate}_TCMediaX"
        // The zip's .zip suffix falls outside the .xlog|txt pattern.
        val zipFile = File(rootFile.absolutePath, "$fileName.zip")
        compressPath(rootFile.absolutePath, zipFile.absolutePath, null, null, builder.toString())
        val result = App.instance.aliyunOssService.uploadFile(
            UploadFile.LocalFile(
                path = zipFile.absolutePath,
                type = UploadFile.FileType.LOG,
                fileName = fileName
            )
        )
        // The source logs are deleted only after a successful upload. On failure they stay for a
        // later attempt.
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
