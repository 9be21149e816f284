/*
 * Turns an Animator's end into a completion event, sent first to the task's callback and then to
 * the optional one.
 */
package com.lanlatix.alrivio.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import animtask.AnimationTask
import animcallback.AnimationCallback

class CompleteAnimatorListener(
    private val task: AnimationTask,
    private val callback: AnimationCallback?
) : AnimatorListenerAdapter() {

    /**
     * Android also calls this after cancel(), so a cancelled run is reported as complete too.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        task.callback()?.onComplete()
        callback?.onComplete()
    }
}
