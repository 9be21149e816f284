/*
 * Turns url downloads into Task objects held in a map and a priority queue, and runs them as
 * blocking HTTP copies on the IO dispatcher. download and addTask put a task into tasks and
 * enqueue it. schedule hands queued tasks to coroutines while fewer than MAX_RUNNING are active.
 * run streams the body to a temp file, renames it into place, and drops the task from tasks before
 * its listeners hear the end. Each finishing coroutine calls schedule again, so the queue drains
 * without a separate worker.
 */
package com.lanlatix.frame.download

import android.net.Uri
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.TaskStatus
import com.lanlatix.frame.util.StringFormatUtil
import app.log2.Logger2
import app.settings.Result2
import error.AppError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import listener.TaskListener
import okhttp3.Request
import oss.OssClientProvider
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Runs at most [MAX_RUNNING] tasks at once over the app's HTTP client, taking the highest
 * priority first; while the network is closed, queued tasks wait.
 */
internal class DownloadServiceImpl(private val provider: OssClientProvider) : DownloadService {

    /**
     * SupervisorJob keeps one failed download coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io())
    private val tasks = ConcurrentHashMap<String, Task>()
    /**
     * Descending order puts the largest priority key at the head, so poll() returns the most
     * urgent waiting task. Equal keys come out in no set order.
     */
    private val queue = PriorityBlockingQueue<Task>(16, compareByDescending<Task> { it.priority })
    /**
     * Counts slots taken, including a slot that schedule reserves for a moment before it polls a
     * task.
     */
    private val running = AtomicInteger(0)

    @Volatile
    private var networkOpen = true

    override suspend fun download(dir: String, url: String, priority: TaskPriority, resType: ResType): Result2<String> {
        // A file already on disk returns at once, without making a task.
        getDownloadedPath(dir, url)?.let { return Result2.Success(it) }
        val savePath = savePath(dir, url)
        return suspendCancellableCoroutine { cont ->
            val listener = object : TaskListener {
                override fun onError(task: Task, error: AppError) {
                    // The isActive checks make a later end call, or one after cancellation, do
                    // nothing.
                    if (cont.isActive) cont.resume(Result2.Failure(error))
                }

                override fun onFinished(task: Task) {
                    if (cont.isActive) cont.resume(Result2.Success(task.savePath))
                }
            }
            // Two downloads of one file share its task: finding or making it and listening to it is one step, so
            // neither listener is left on a task that is dropped or already told its end.
            val (task, created) = synchronized(tasks) {
                val running = tasks[savePath]
                val task = running ?: Task(savePath, url, savePath, TaskPriority.toSortKey(priority), resType).also { tasks[savePath] = it }
                task.listeners.add(listener)
                task to (running == null)
            }
            // A cancelled caller only stops listening; the shared task keeps running for the other
            // callers.
            cont.invokeOnCancellation { task.listeners.remove(listener) }
            if (created) enqueue(task)
        }
    }

    override fun getDownloadedPath(dir: String, url: String): String? {
        if (url.isEmpty()) {
            return null
        }
        val file = File(savePath(dir, url))
        return if (file.isFile) file.path else null
    }

    override fun addTask(task: Task) {
        // putIfAbsent returns the task already held under that id, so a duplicate id returns here
        // without being queued.
        if (synchronized(tasks) { tasks.putIfAbsent(task.id, task) } != null) {
            return
        }
        enqueue(task)
    }

    private fun enqueue(task: Task) {
        task.status = TaskStatus.WAIT
        queue.offer(task)
        schedule()
    }

    override fun findTask(id: String): Task? = tasks[id]

    override fun onNetworkOpen() {
        networkOpen = true
        schedule()
    }

    override fun onNetworkClose() {
        // Running tasks carry on; only queued tasks wait until onNetworkOpen.
        networkOpen = false
    }

    private fun schedule() {
        while (networkOpen) {
            // Reserve a slot first, then give it back if the count is over the cap or the queue is
            // empty. For example, with MAX_RUNNING 3 and three tasks running, the count goes to 4,
            // which is above 3, so it drops back to 3 and schedule returns.
            if (running.incrementAndGet() > MAX_RUNNING) {
                running.decrementAndGet()
                return
            }
            val task = queue.poll()
            if (task == null) {
                running.decrementAndGet()
                return
            }
            // run blocks this IO thread for the whole transfer.
            scope.launch {
                try {
                    run(task)
                } finally {
                    // The two-argument remove drops the entry only while it still maps to this
                    // task, so a newer task with the same id stays.
                    tasks.remove(task.id, task)
                    running.decrementAndGet()
                    // Refills the freed slot from the queue.
                    schedule()
                }
            }
        }
    }

    private fun run(task: Task) {
        task.status = TaskStatus.START
        task.notifyStart()
        // A resType that does not allow downloads ends the task as an error before any request is
        // made.
        if (!task.resType.download) {
            task.status = TaskStatus.ERROR
            end(task)
            task.notifyError(AppError("download not allowed for ${task.resType}"))
            return
        }
        val target = File(task.savePath)
        // Writing to a .tmp file beside the target means getDownloadedPath never counts a partial
        // file as downloaded.
        val temp = File(task.savePath + ".tmp")
        try {
            target.parentFile?.mkdirs()
            val request = Request.Builder().url(task.path).build()
            provider.httpClient().newCall(request).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    throw java.io.IOException("http ${response.code}")
                }
                val total = body.contentLength()
                var done = 0L
                var lastProgress = -1
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            // With an unknown length (contentLength of -1), no progress is
                            // reported. For example, a total of 2000 with 1000 done gives 50;
                            // progress is sent only when this whole percent changes.
                            if (total > 0) {
                                val progress = (done * 100 / total).toInt()
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    task.notifyProgress(progress)
                                }
                            }
                        }
                    }
                }
            }
            if (!temp.renameTo(target)) {
                throw java.io.IOException("rename failed: ${target.path}")
            }
            task.status = TaskStatus.FINISH
            end(task)
            task.notifyFinished(target.length())
        } catch (e: Exception) {
            // Any failure here, a failed rename included, deletes the partial temp file.
            temp.delete()
            Logger2.e("tag_download", "download failed, task:$task", e)
            task.status = TaskStatus.ERROR
            end(task)
            task.notifyError(CommonIOError(e))
        }
    }

    /** Takes an ended task out of the map before its listeners hear the end: a later download makes a new one. */
    private fun end(task: Task) {
        synchronized(tasks) { tasks.remove(task.id, task) }
    }

    /**
     * The file name is the MD5 of the url plus the extension of its path, if any.
     */
    private fun savePath(dir: String, url: String): String {
        val ext = Uri.parse(url).lastPathSegment?.substringAfterLast('.', "").orEmpty()
        val name = StringFormatUtil.md5Hex(url) + if (ext.isNotEmpty()) ".$ext" else ""
        return File(dir, name).path
    }

    companion object {
        private const val MAX_RUNNING = 3
    }
}
