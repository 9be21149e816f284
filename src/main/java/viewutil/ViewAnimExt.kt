package viewutil

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.CycleInterpolator

/**
 * Pulses the view's scale from [from] to [to] and back, [cycles] times, each cycle lasting [cycleDuration] ms.
 */
fun View.playScaleAnim(from: Float, to: Float, cycles: Float, cycleDuration: Long) {
    AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(this@playScaleAnim, View.SCALE_X, from, to),
            ObjectAnimator.ofFloat(this@playScaleAnim, View.SCALE_Y, from, to)
        )
        interpolator = CycleInterpolator(cycles)
        duration = (cycleDuration * cycles).toLong()
        start()
    }
}
