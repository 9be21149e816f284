package listener

import com.lanlatix.frame.download.task.Task
import error.AppError

/**
 * Events of one download task; every method does nothing unless overridden.
 */
interface TaskListener {
    fun onStart(task: Task) {}

    fun onProgress(task: Task, progress: Int) {}

    fun onError(task: Task, error: AppError) {}

    fun onFinished(task: Task) {}
}
