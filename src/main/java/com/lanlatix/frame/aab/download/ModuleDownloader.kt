/*
 * Keeps a queue of DownloadTasks and acts only on its head. downloadNext removes any pending post
 * of the single shared DownloadRunner before posting it again, so at most one run is scheduled.
 * The runner works under the queue lock. A finished head is dropped. A downloading head is
 * canceled and dropped if it should retry, and kept otherwise. In both of these cases the runner
 * reposts itself with no delay. An idle head is started without a repost, so the queue moves on
 * only when enqueue or downloadNext is called again.
 */
package com.lanlatix.frame.aab.download

import com.lanlatix.frame.base2.AAB
import com.lanlatix.frame.base2.DynamicModule
import com.lanlatix.frame.aab.util.postDelayedOnAabThread as postDelayed
import com.lanlatix.frame.aab.util.cancelRunnable as removeCallbacks
import java.util.LinkedList

internal class ModuleDownloader : Downloader {

    private val taskQueue: LinkedList<DownloadTask> = LinkedList()

    private val runnableLazy = lazy { DownloadRunner(this) }
    private val runnable: Runnable
        get() = runnableLazy.value

    override fun enqueue(module: DynamicModule) {
        synchronized(taskQueue) {
            AAB.logInfo("tag_aab_download", "download, module:$module")
            val task = DownloadTask(module)
            val index = taskQueue.indexOf(task)
            // Example: with queue [A, B, C], enqueuing C again (index 2) gives [A, C, B]. Index 0
            // is left alone, so the head is never displaced.
            if (index > 0) {
                // 不是队首任务, 将其移动到队列中的第二个位置
                taskQueue.removeAt(index)
                taskQueue.add(1, task)
            } else if (index == -1) {
                if (taskQueue.isEmpty()) {
                    taskQueue.addFirst(task)
                } else {
                    taskQueue.add(1, task)
                }
            }
            // 队列中的第一个任务
            if (taskQueue.size == 1) {
                downloadNext(DownloadType.INITIATIVE)
            }
        }
    }

    override fun downloadNext(type: DownloadType) {
        AAB.logInfo("tag_aab_download", "downloadNext, type:$type")
        removeCallbacks(runnable)
        postDelayed(runnable, if (type == DownloadType.INTERVAL_TRY) 20 * 60 * 1000 else 0)
    }

private class DownloadRunner(private val downloader: ModuleDownloader) : Runnable {
    override fun run() {
        synchronized(downloader.taskQueue) {
            AAB.logInfo("tag_aab_download", "runnable")
            if (downloader.taskQueue.isEmpty()) {
                return
            }

            val firstTask = downloader.taskQueue.peekFirst() ?: return
            AAB.logInfo("tag_aab_download", "runnable, firstTask:$firstTask")
            when (firstTask.getDownloadState()) {
                DownloadState.DOWNLOADING -> {
                    // 已经在下载中, 判断是否需要重下
                    if (firstTask.shouldRetry()) {
                        // 尝试取消掉
                        firstTask.cancel()
                        // 把task移除
                        downloader.taskQueue.poll()
                    }
                    // 无论如何都触发一次新的下载逻辑
                    downloader.downloadNext(DownloadType.LAST_FINISHED)
                }
                DownloadState.FINISHED -> {
                    // 下载完了, 在队列中移除
                    downloader.taskQueue.poll()
                    // 触发下一个任务下载
                    downloader.downloadNext(DownloadType.LAST_FINISHED)
                }
                DownloadState.IDLE -> {
                    // 未下载, 触发下载
                    firstTask.run()
                }
                else -> {
                    if (downloader.taskQueue.isNotEmpty()) {
                        // 如果队列中还有任务, 等待一段时间再尝试下载
                        downloader.downloadNext(DownloadType.INTERVAL_TRY)
                    }
                }
            }
        }
    }
}
}
