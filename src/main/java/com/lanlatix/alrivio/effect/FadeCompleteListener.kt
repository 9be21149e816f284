/*
 * When an Animator ends, hides the CarEffectView's customized user view, then reports completion
 * to the task's callback and to the optional callback, in that order.
 */
package com.lanlatix.alrivio.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import animtask.AnimationTask
import animcallback.AnimationCallback
import viewutil.ViewVisibilityUtils

class FadeCompleteListener(
    private val view: CarEffectView,
    private val task: AnimationTask,
    private val callback: AnimationCallback?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        ViewVisibilityUtils.hide(view.carCustomizedUserView)
        task.callback()?.onComplete()
        callback?.onComplete()
    }
}
