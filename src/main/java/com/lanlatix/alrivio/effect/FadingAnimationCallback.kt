package com.lanlatix.alrivio.effect

import android.animation.Animator
import android.animation.AnimatorSet
import animtask.AnimationTask
import java.util.concurrent.atomic.AtomicReference
import animcallback.AnimationCallback
import viewutil.ViewVisibilityUtils

/**
 * Starts the animator set and, when the fade flag is set, also fades out the
 * customized user view before notifying the callbacks.
 */
class FadingAnimationCallback(
    private val set: AnimatorSet,
    private val fadeFlag: AtomicReference<Boolean?>,
    private val view: CarEffectView,
    private val task: AnimationTask,
    private val callback: AnimationCallback?
) : AnimationCallback {

    private var listener: Animator.AnimatorListener? = null

    private fun replaceListener(next: Animator.AnimatorListener?) {
        listener?.let { set.removeListener(it) }
        listener = next
        next?.let { set.addListener(it) }
    }

    /**
     * With the fade flag true, the view also fades out; callbacks hear only the step, when the set
     * ends.
     */
    override fun onStep(step: Int) {
        replaceListener(FadeStepListener(view, task, step, callback))
        set.start()
        // Read at call time; null or false skips the fade, and the view is hidden only when the
        // set ends.
        if (fadeFlag.get() == true) {
            // Starts 3000 ms after this call and lasts 500 ms, so the view is fully transparent
            // about 3.5 s later.
            view.carCustomizedUserView.animate()
                .alpha(0f)
                .setDuration(500)
                .setStartDelay(3000)
                .withEndAction {
                    ViewVisibilityUtils.hide(view.carCustomizedUserView)
                }
                .start()
        }
    }

    /**
     * With the fade flag true, completion is reported once, after the fade.
     */
    override fun onComplete() {
        val fade = fadeFlag.get() == true
        replaceListener(if (fade) null else FadeCompleteListener(view, task, callback))
        set.start()
        // Here the fade has no delay: 500 ms from this call.
        if (fade) {
            view.carCustomizedUserView.animate()
                .alpha(0f)
                .setDuration(500)
                .setStartDelay(0)
                .withEndAction {
                    ViewVisibilityUtils.hide(view.carCustomizedUserView)
                    task.callback()?.onComplete()
                    callback?.onComplete()
                }
                .start()
        }
    }
}
