/*
 * Holds one download job's id, paths, mutable priority and status, and passes lifecycle events to
 * its registered listeners. Callers report start, progress, and then error or finish through the
 * notify methods. Each notify method calls the matching callback on every listener in the list.
 */
package com.lanlatix.frame.download.task

import error.AppError
import app.settings.DebugConfig
import listener.TaskListener
import app.util.ThreadSafeList

class Task(
    val id: String,
    val path: String,
    val savePath: String,
    var priority: Long, // 优先级
    val resType: ResType,
) {
    val listeners = ThreadSafeList<TaskListener>()

    /**
     * Starts at WAIT. None of the notify methods change it, so callers set it themselves.
     */
    var status: TaskStatus = TaskStatus.WAIT

    fun notifyStart() {
        if (DebugConfig.isDebug()) {
            // 调试信息只拼接, 不输出
            "notifyStart, task:$this"
        }
        listeners.forEachItem {
            it.onStart(this)
        }
    }

    fun notifyProgress(progress: Int) {
        listeners.forEachItem {
            it.onProgress(this, progress)
        }
    }

    fun notifyError(error: AppError) {
        if (DebugConfig.isDebug()) {
            // 调试信息只拼接, 不输出
            "notifyError, task:$this, error:$error"
        }
        listeners.forEachItem {
            it.onError(this, error)
        }
    }

    /**
     * The size only feeds the debug text, and onFinished receives just the task.
     */
    fun notifyFinished(size: Long) {
        if (DebugConfig.isDebug()) {
            // 调试信息只拼接, 不输出
            "notifyFinished, task:$this, size:${size}Byte"
        }
        listeners.forEachItem {
            it.onFinished(this)
        }
    }

    override fun toString(): String =
        "Task(id='$id', path='$path', savePath='$savePath', priority='$priority', status=$status, listeners:${listeners.snapshot().size})"
}
