/*
 * An Animator listener that runs its runnable once an animation finishes and ignores every other
 * event. Android also calls onAnimationEnd after a cancel, so a cancelled animation still triggers
 * the runnable.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.animation.Animator
import com.lanlatix.frame.util.runDelayed

class RunAfterAnimationListener(val runnable: Runnable) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // 动画结束 1s 后再执行
        runDelayed(runnable, 1000L)
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
