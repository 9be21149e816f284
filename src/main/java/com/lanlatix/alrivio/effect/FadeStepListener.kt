/*
 * When an Animator ends, hides the CarEffectView's customized user view, then sends the step
 * number fixed at construction to the task's callback and then to the optional callback.
 */
package com.lanlatix.alrivio.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import animtask.AnimationTask
import animcallback.AnimationCallback
import viewutil.ViewVisibilityUtils

class FadeStepListener(
    private val view: CarEffectView,
    private val task: AnimationTask,
    private val step: Int,
    private val callback: AnimationCallback?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        ViewVisibilityUtils.hide(view.carCustomizedUserView)
        // Each listener carries one step value, so reporting a different step needs a new
        // listener.
        task.callback()?.onStep(step)
        callback?.onStep(step)
    }
}
