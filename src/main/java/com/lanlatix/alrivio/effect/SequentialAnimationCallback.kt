package com.lanlatix.alrivio.effect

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

    /**
     * Each call adds another listener to the same set, so repeated calls on one set deliver the
     * event once per added listener.
     */
    override fun onStep(step: Int) {
        set.addListener(StepAnimatorListener(task, step, callback))
        // Notification is deferred until the set ends, not sent at this point.
        set.start()
    }

    override fun onComplete() {
        set.addListener(CompleteAnimatorListener(task, callback))
        set.start()
    }
}
