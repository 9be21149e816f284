/*
 * Scales a view once while rocking it back and forth, both around its center, and runs the two
 * together as one AnimationSet.
 */
package app.ui.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

fun View.startScaleRotateAnimation(
    fromScale: Float,
    toScale: Float,
    rotateAngle: Float,
    duration: Long
) {
    val scaleAnim = ScaleAnimation(
        fromScale,
        toScale,
        fromScale,
        toScale,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        this.duration = duration
    }
    // Swings from -rotateAngle to rotateAngle; REVERSE with repeatCount 6 gives seven passes,
    // ending at rotateAngle, so rocking lasts 7 × duration.
    val rotateAnim = RotateAnimation(
        -rotateAngle,
        rotateAngle,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        this.repeatMode = Animation.REVERSE
        repeatCount = 6
        this.duration = duration
    }
    // false lets each child keep its own interpolator.
    val animSet = AnimationSet(false).apply {
        addAnimation(scaleAnim)
        addAnimation(rotateAnim)
    }
    this.startAnimation(animSet)
}
