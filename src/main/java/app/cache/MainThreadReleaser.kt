package app.cache

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread

/**
 * Defers releasing resources to a task posted on the main thread.
 *
 *  * [scheduleRelease] called on the main thread queues the resource; the posted task releases
 * all queued resources. Called on any other thread, the resource is released at once.
 *  * [cancelRelease] may be called on any thread and removes a queued resource.
 */
class MainThreadReleaser {
    interface Releasable {
        fun release()
    }

    private val lock = Any()

    var handler = Handler(
        Looper.getMainLooper()
    )
    private val releaseTask = Runnable {
        runReleases(this)
    }

    private var pending: MutableList<Releasable> = ArrayList()
    private var processing: MutableList<Releasable> = ArrayList()

    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Schedules a resource for release on the main thread. Off the main thread, the resource is
     * released at once. If it is scheduled for release multiple times, it will still only be
     * released once.
     */
    @AnyThread
    fun scheduleRelease(resource: Releasable) {
        if (!isMainThread()) {
            resource.release()
            return
        }
        var addedResource = false
        // The contains check makes repeated scheduling of one resource a no-op until the pending
        // task runs.
        synchronized(lock) {
            if (pending.contains(resource)) {
                return
            }
            pending.add(resource)
            // Only the transition from empty to one entry posts the task; later additions ride on
            // that same post.
            if (pending.size == 1) {
                addedResource = true
            }
        }

        // Only post for the first pending resource.
        // When we post, the handler will process all resources.
        if (addedResource) {
            handler.post(releaseTask)
        }
    }

    /**
     * Removes a scheduled resource, so it will not be released on the next main thread release.
     * It may be called from any thread.
     */
    @AnyThread
    fun cancelRelease(resource: Releasable) {
        synchronized(lock) {
            // Has no effect once the task has swapped the resource into processing.
            pending.remove(resource)
        }
    }

    companion object {
        private fun runReleases(releaser: MainThreadReleaser) {
            var processing: MutableList<Releasable>
            // Swapping under the lock lets releases run outside it, and resources scheduled during
            // release go to the fresh pending list and trigger a new post.
            synchronized(releaser.lock) {
                // Swap the pending and processing lists
                processing = releaser.processing
                releaser.processing = releaser.pending
                releaser.pending = processing
            }

            // Only the main thread touches processing, so iterating it without the lock does not
            // race with scheduleRelease or cancelRelease.
            val processingSize = releaser.processing.size
            for (i in 0 until processingSize) {
                releaser.processing[i].release()
            }
            // Clearing leaves processing empty so the next swap hands back an empty list as
            // pending.
            releaser.processing.clear()
        }

    }


}
