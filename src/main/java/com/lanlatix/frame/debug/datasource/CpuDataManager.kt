/*
 * Estimates this process's CPU use on each tick by running top once and parsing its text output.
 * Each sample, driven by the inherited timer, calls readTopCpuRate. That method finds the header
 * line that names a CPU column, then the row whose first token is this process id, and reads that
 * column. The value is divided by the core count and stored in rate for data sources to read, and
 * any failure yields 0.
 */
package com.lanlatix.frame.debug.datasource

import android.os.Build
import java.io.BufferedReader
import java.io.InputStreamReader

class CpuDataManager : PeriodicDataManager() {
    var rate = 0f
        private set
    /**
     * Below Android O, every sample stores 0 without running top.
     */
    private var topSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    override fun sample() {
        rate = if (topSupported) readTopCpuRate() else 0f
    }

    private fun indexOfCpuColumn(header: String): Int {
        if (!header.contains("CPU")) return -1
        val tokens = header.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
        for (i in tokens.indices) {
            if (tokens[i].contains("CPU")) return i
        }
        return -1
    }

    private fun readTopCpuRate(): Float {
        var result = 0f
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("top -n 1")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var cpuIndex = -1
            reader.use {
                it.forEachLine { lineRaw ->
                    val line = lineRaw.trim()
                    if (line.isEmpty()) return@forEachLine
                    // A line containing CPU is taken as the header and fixes the column index for
                    // the rows after it.
                    val idx = indexOfCpuColumn(line)
                    if (idx != -1) {
                        cpuIndex = idx
                        return@forEachLine
                    }
                    if (line.split("\\s+".toRegex()).firstOrNull() == android.os.Process.myPid().toString()) {
                        if (cpuIndex == -1) return@forEachLine
                        val tokens = line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                        if (tokens.size <= cpuIndex) return@forEachLine
                        var cpuStr = tokens[cpuIndex]
                        if (cpuStr.endsWith("%")) {
                            cpuStr = cpuStr.substring(0, cpuStr.indexOf("%"))
                        }
                        // Scales by core count, so a column value of 200% on 4 cores gives 50.
                        result = cpuStr.toFloat() / Runtime.getRuntime().availableProcessors()
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        } finally {
            process?.destroy()
        }
        return result
    }
}

val cpuDataManager by lazy { CpuDataManager() }
