package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.download.task.Task
import listener.TaskListener as DownloadListener
import error.AppError as ErrorInfo
import app.log2.Logger2 as Logger

/**
 * Bridges download callbacks to optional success and error lambdas; on completion it hands back
 * the fixed successValue rather than anything read from the task.
 */
class EffectDownloadListener(
    private val onSuccess: ((String) -> Unit)?,
    private val successValue: String,
    private val onError: ((ErrorInfo) -> Unit)?
) : DownloadListener {
    override fun onStart(task: Task) {
        super.onStart(task)
    }

    override fun onProgress(task: Task, value: Int) {
        super.onProgress(task, value)
    }

    override fun onComplete(task: Task) {
        super.onComplete(task)
        onSuccess?.invoke(successValue)
    }

    override fun onFailed(task: Task, error: ErrorInfo) {
        super.onFailed(task, error)
        // The error callback runs before logging, so a throwing callback skips the log line.
        onError?.invoke(error)
        Logger.d("tag_gift_download", "addDownloadGiftEffectTask, task:$task, error:$error")
    }
}
