package com.lanlatix.frame.util

import android.os.Process

/**
 * Reads the recent logcat lines of this process, for crash reports; empty when logcat cannot be
 * run.
 */
class EmotionQuickTextBinding private constructor() {

    fun getLogcat(): String {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-t", "200", "--pid=${Process.myPid()}"))
            process.inputStream.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        @JvmField
        val root = EmotionQuickTextBinding()
    }
}
