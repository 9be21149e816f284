package com.lanlatix.alrivio.theme.manager

import com.lanlatix.frame.download.task.Task
import listener.TaskListener as DownloadListener
import error.AppError as ErrorInfo
import app.log2.Logger2 as Logger

/**
 * Download listener that reports the theme key on success and the error on failure; both callbacks
 * are optional and skipped when null.
 */
internal class ThemeDownloadCallback(
  private val onSuccess: ((String) -> Unit)?,
  private val themeKey: String,
  private val onError: ((ErrorInfo) -> Unit)?,
): DownloadListener {
  override fun onTaskStart(task: Task) {
    super.onTaskStart(task)
  }

  override fun onTaskProgress(task: Task, progress: Int) {
    super.onTaskProgress(task, progress)
  }

  override fun onTaskComplete(task: Task) {
    super.onTaskComplete(task)
    onSuccess?.invoke(themeKey)
  }

  override fun onTaskFail(task: Task, errorInfo: ErrorInfo) {
    super.onTaskFail(task, errorInfo)
    onError?.invoke(errorInfo)
    // Failure is logged only after the error callback has run.
    Logger.d("tag_theme_download", "addDownloadThemeTask, task:$task, error:$errorInfo")
  }
}
