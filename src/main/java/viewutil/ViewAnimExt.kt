package viewutil

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import kotlin.math.PI
import kotlin.math.cos

/**
 * Pulses the view's scale from [from] to [to] and back, [cycles] times, each cycle lasting [cycleDuration] ms.
 */
fun View.playScaleAnim(from: Float, to: Float, cycles: Float, cycleDuration: Long) {
    AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(this@playScaleAnim, View.SCALE_X, from, to),
            ObjectAnimator.ofFloat(this@playScaleAnim, View.SCALE_Y, from, to)
        )
        interpolator = TimeInterpolator { t -> ((1 - cos(2 * PI * cycles * t)) / 2).toFloat() }
        duration = (cycleDuration * cycles).toLong()
        start()
    }
}
