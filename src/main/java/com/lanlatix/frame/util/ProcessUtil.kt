/*
 * Resolves and caches the name of the current process. It first reads /proc/<pid>/cmdline and, if
 * that gives nothing, falls back to ActivityManager's list of running processes. The cache is a
 * volatile field filled under double-checked locking, so later calls return the stored name
 * without another lookup. isMainProcess builds on this name.
 */
package com.lanlatix.frame.util

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.Process
import android.text.TextUtils

import androidx.annotation.CheckResult

import java.io.BufferedReader
import java.io.FileReader

/**
 * 进程相关工具类
 */
object ProcessUtil {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: ProcessUtil
        get() = this

    /**
     * Volatile so that a name written inside the lock is seen by threads reading outside it; null
     * or empty means unresolved, and the lookup is repeated on each call until a non-empty name is
     * found.
     */
    @Volatile
    private var cachedProcessName: String? = null

    /**
     * 获取当前进程名
     *
     * @return 当前进程名
     */
    @CheckResult
    fun getProcessName(): String? {
        if (TextUtils.isEmpty(cachedProcessName)) {
            synchronized(ProcessUtil::class.java) {
                // Checked again inside the lock so that threads racing past the first check
                // resolve the name only once.
                if (TextUtils.isEmpty(cachedProcessName)) {
                    val pid = Process.myPid()
                    val processName = readProcessNameFromProc(pid)
                    if (TextUtils.isEmpty(processName)) {
                        cachedProcessName = getProcessNameFromActivityManager(pid)
                    } else {
                        cachedProcessName = processName
                    }
                }
            }
        }
        return cachedProcessName
    }

    /**
     * Any Throwable from the service lookup is swallowed; null is returned when the list is
     * unavailable or no entry matches the pid.
     */
    fun getProcessNameFromActivityManager(pid: Int): String? {
        var processes: List<RunningAppProcessInfo>? = null
        try {
            val am: ActivityManager? = AppUtil.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            processes = am?.runningAppProcesses
        } catch (ignore: Throwable) {
        }
        if (processes != null) {
            for (info in processes) {
                if (info.pid == pid) {
                    return info.processName
                }
            }
        }
        return null
    }

    /**
     * 从 /proc/<pid>/cmdline 读取进程名
     */
    fun readProcessNameFromProc(pid: Int): String? {
        var cmdline: FileReader? = null
        var reader: BufferedReader? = null
        return try {
            cmdline = FileReader("/proc/" + pid + "/cmdline")
            reader = BufferedReader(cmdline)
            // Trimming every character at or below a space also strips the NUL bytes in cmdline; a
            // null line throws inside the try and yields null.
            reader.readLine().trim { it <= ' ' }
        } catch (ignore: Exception) {
            null
        } finally {
            // Both are closed because the FileReader stays open if the BufferedReader was never
            // created.
            IOUtil.closeQuietly(reader)
            IOUtil.closeQuietly(cmdline)
        }
    }

    /**
     * 是否运行在主进程上
     * 进程名不含 ":" 即视为主进程
     */
    fun isMainProcess(): Boolean {
        val processName = getProcessName()
        // Secondary processes carry a ":" suffix in their name; a null name counts as not main.
        return processName != null && !processName.contains(":")
    }
}
