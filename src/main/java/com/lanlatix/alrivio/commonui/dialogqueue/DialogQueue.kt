/*
 * Shows queued dialog fragments one at a time for a lifecycle owner, highest priority first. offer
 * wraps a request in a Task, skips duplicate tags, and calls tryPoll. tryPoll shows the head task
 * only while no dialog is active and the owner is RESUMED. A shown fragment holds the slot until
 * pollDialog clears it, and onResume retries.
 */
package com.lanlatix.alrivio.commonui.dialogqueue

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import java.util.PriorityQueue
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogQueue(val lifecycleOwner: LifecycleOwner) : BaseFrame<FrameListener>(), DialogCallback {

    /**
     * Tasks are equal by tag alone, so queue.contains ignores priority and builder.
     */
    class Task(
        val tag: String,
        val priority: Int,
        val fragmentManager: FragmentManager,
        val dialogBuilder: Any?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other?.javaClass != javaClass) {
                return false
            }

            return tag == (other as Task).tag
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }
    }

    private var activeDialog: Any? = null
    private var currentTag: String? = null
    /**
     * Ties between equal priorities come out in no fixed order.
     */
    private val queue: PriorityQueue<Task> = PriorityQueue(20) { a: Task, b: Task -> comparePriority(a, b) }

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Shows anything that was queued while the owner was paused.
                launch {
                    tryPoll()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Only the active slot is cleared, and queued tasks stay.
                activeDialog = null
                currentTag = null
            }
        })
    }

    private fun comparePriority(a: Task, b: Task): Int {
        // Higher priority sorts first: priorities 3 and 1 give 1 - 3 = -2, so 3 leads.
        return b.priority - a.priority
    }

    fun offer(tag: String, priority: Priority, fragmentManager: FragmentManager, dialogBuilder: Any?) {
        launch {
            val task = Task(tag, priority.priority, fragmentManager, dialogBuilder)
            // The same tag with a different priority is still dropped.
            if (queue.contains(task) || currentTag == tag) {
                return@launch
            }
            queue.offer(task)
            tryPoll()
        }
    }

    /**
     * Returns once the inner coroutine is launched, not after the dialog shows.
     */
    private suspend fun tryPoll() {
        launch {
            // A non-null activeDialog means a dialog still holds the slot.
            if (activeDialog == null && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val task = queue.poll() ?: return@launch
                // Claimed before the main-dispatcher switch, so polls running meanwhile see the
                // slot taken.
                activeDialog = task.dialogBuilder
                currentTag = task.tag
                when (val builder = activeDialog) {
                    is BaseDialogFragment -> {
                        val shown = withContext(Dispatcher.mainDispatcher()) {
                            // Paused since the check above: the task goes back to wait for onResume.
                            if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                return@withContext false
                            }
                            // Until this callback's pollDialog runs, no other task is shown.
                            builder.setDialogCallback(this@DialogQueue)
                            builder.show(task.fragmentManager, task.tag)
                            true
                        }
                        if (!shown) {
                            activeDialog = null
                            currentTag = null
                            // The retry shows it only if the owner is RESUMED again; otherwise
                            // onResume picks it up.
                            queue.offer(task)
                            tryPoll()
                        }
                    }

                    else -> {
                        // Only BaseDialogFragment can be shown; move on to the next task
                        pollDialog()
                    }
                }
            }
        }
    }

    override fun pollDialog() {
        launch {
            activeDialog = null
            currentTag = null
            tryPoll()
        }
    }
}
