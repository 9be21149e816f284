// Stand-in for Mars xlog (com.tencent.mars.xlog), a native log appender. A small working replacement: once
// appenderOpen has run, each line at or above the opened level is appended as plain text to
// `<logDir>/<prefix>_<yyyyMMdd>.xlog` (no compression or encryption) and, with the console log open, also
// printed to logcat.
package com.tencent.mars.xlog

import android.os.Process
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Xlog {

    fun log(level: Int, tag: String?, msg: String?) {
        synchronized(Xlog) {
            if (level < openedLevel) return
            if (consoleLogOpen) Log.println(level, tag ?: "", msg ?: "")
            val dir = logDir ?: return
            val now = Date()
            val fileName = "${prefix}_${SimpleDateFormat("yyyyMMdd", Locale.US).format(now)}.xlog"
            if (fileName != openFileName) {
                writer?.close()
                File(dir).mkdirs()
                writer = FileWriter(File(dir, fileName), true)
                openFileName = fileName
            }
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
            writer?.write("[${levelName(level)}][$time][${Process.myPid()}, ${Thread.currentThread().id}][$tag] $msg\n")
        }
    }

    fun appenderFlush(isSync: Boolean) {
        synchronized(Xlog) {
            writer?.flush()
        }
    }

    companion object {
        const val AppednerModeAsync = 0

        private var logDir: String? = null
        private var prefix = ""
        private var openedLevel = Log.VERBOSE
        private var consoleLogOpen = false
        private var writer: Writer? = null
        private var openFileName: String? = null

        private fun levelName(level: Int) = when (level) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> "F"
        }

        /** The cache directory, keep days and public key matter only to the native appender. */
        @JvmStatic
        fun appenderOpen(level: Int, mode: Int, cacheDir: String, logDir: String, namePrefix: String, cacheDays: Int, pubKey: String) {
            synchronized(Xlog) {
                writer?.close()
                writer = null
                openFileName = null
                this.logDir = logDir
                prefix = namePrefix
                openedLevel = level
            }
        }

        @JvmStatic
        fun setConsoleLogOpen(isOpen: Boolean) {
            synchronized(Xlog) {
                consoleLogOpen = isOpen
            }
        }
    }
}
