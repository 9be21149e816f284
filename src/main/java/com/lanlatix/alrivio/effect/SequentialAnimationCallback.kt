package com.lanlatix.alrivio.effect

import android.animation.Animator
import android.animation.AnimatorSet
import animtask.AnimationTask
import animcallback.AnimationCallback

/**
 * Callback that starts the animator set on each step or completion and forwards
 * the event to the task's callback and the given callback once the set ends.
 */
class SequentialAnimationCallback(
    private val set: AnimatorSet,
    private val task: AnimationTask,
    private val callback: AnimationCallback?
) : AnimationCallback {

    private var listener: Animator.AnimatorListener? = null

    private fun replaceListener(next: Animator.AnimatorListener) {
        listener?.let { set.removeListener(it) }
        listener = next
        set.addListener(next)
    }

    /**
     * Each call replaces the previous listener on the set, so a restart delivers only the latest
     * event.
     */
    override fun onStep(step: Int) {
        replaceListener(StepAnimatorListener(task, step, callback))
        // Notification is deferred until the set ends, not sent at this point.
        set.start()
    }

    override fun onComplete() {
        replaceListener(CompleteAnimatorListener(task, callback))
        set.start()
    }
}
