/*
 * When an Animator ends, reports the step number fixed at construction first to the task's
 * callback and then to the optional callback.
 */
package com.lanlatix.alrivio.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import animtask.AnimationTask
import animcallback.AnimationCallback

class StepAnimatorListener(
    private val task: AnimationTask,
    private val step: Int,
    private val callback: AnimationCallback?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        task.callback()?.onStep(step)
        callback?.onStep(step)
    }
}
