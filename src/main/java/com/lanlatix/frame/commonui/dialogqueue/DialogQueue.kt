/*
 * Shows queued dialogs one at a time, highest priority first, and only while the lifecycle owner
 * is resumed. offer enqueues a task, and tryPoll moves the head of the queue into the showing slot
 * and shows it on the UI dispatcher. The shown dialog gets this queue as its DialogCallback, so
 * pollDialog clears the slot and shows the next task. onResume restarts polling, and onDestroy
 * empties the showing slot.
 */
package com.lanlatix.frame.commonui.dialogqueue

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.DialogCallback
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.PriorityQueue
import kotlin.coroutines.CoroutineContext

/**
 * Queue for dialog display sequentially
 */
class DialogQueue constructor(
    val l: LifecycleOwner
) : DialogCallback, CoroutineScope {

    /**
     * Every launch in this class runs on the single-parallelism background scope below, so queue
     * and slot updates never overlap.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // One task at a time: the queue and the showing slot are touched by each offer, poll and resume.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatcher.backgroundDispatcher().limitedParallelism(1))
    /**
     * Ordered by compareByPriority. The starting capacity of 20 is not a limit.
     */
    private val pendingTasks = PriorityQueue<Task>(20, ::compareByPriority)
    /**
     * Non-null while a dialog holds the slot, and tryPoll shows nothing else during that time.
     */
    private var activeDialog: Any? = null
    /**
     * Lets offer reject a tag that is already showing.
     */
    private var currentTag: String? = null

    init {
        l.lifecycle.addObserver(object : DefaultLifecycleObserver {

            // Tasks offered while the owner was not resumed stay queued until this runs.
            override fun onResume(owner: LifecycleOwner) {
                launch {
                    tryPoll()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                activeDialog = null
                currentTag = null
            }
        })
    }

    /**
     * Called through the callback set in tryPoll, so the next task can take the slot.
     */
    override fun pollDialog() {
        launch {
            activeDialog = null
            currentTag = null
            tryPoll()
        }
    }

    /**
     * Only a BaseDialogFragment is shown; any other dialogBuilder is skipped.
     */
    fun offer(
        tag: String,
        priority: Priority,
        fragmentManager: FragmentManager,
        dialogBuilder: Any?
    ) {
        launch {
            val task = Task(tag, priority.priority, fragmentManager, dialogBuilder)
            // Tasks compare by tag only, so a second offer of the same tag is dropped whatever its
            // priority.
            if (pendingTasks.contains(task) || tag == currentTag) {
                return@launch
            }
            pendingTasks.offer(task)
            tryPoll()
        }
    }

    private suspend fun tryPoll() {
        coroutineScope {
            launch {
                if (activeDialog != null || !l.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return@launch
                }
                val task = pendingTasks.poll() ?: return@launch

                // The slot is claimed before the type check, so a skipped builder passes through
                // pollDialog, which clears the slot and moves on.
                activeDialog = task.dialogBuilder
                currentTag = task.tag

                val dialog = activeDialog
                if (dialog !is BaseDialogFragment) {
                    pollDialog()
                    return@launch
                }
                // Lifecycle is checked again on the UI thread because it may have changed since
                // the background check.
                val shown = withContext(Dispatcher.uiDispatcher()) {
                    if (!l.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        return@withContext false
                    }
                    dialog.setDialogCallback(this@DialogQueue)
                    dialog.show(task.fragmentManager, task.tag)
                    true
                }
                // The task goes back in the queue. The nested tryPoll returns at once while not
                // resumed, so the task waits for onResume.
                if (!shown) {
                    activeDialog = null
                    currentTag = null
                    pendingTasks.offer(task)
                    tryPoll()
                }
            }
        }
    }

    class Task(
        val tag: String,
        val priority: Int,
        val fragmentManager: FragmentManager,
        val dialogBuilder: Any?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Task
            return tag == other.tag
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }
    }

    companion object {
        // Higher priority values are polled first.
        private fun compareByPriority(first: Task, second: Task): Int {
            // Priorities 5 and 1 give 1 − 5 = −4, so the task with 5 comes out first.
            return second.priority - first.priority
        }
    }
}
