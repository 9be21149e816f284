/*
 * Animator listener that does nothing when the animation ends or on any other event.
 */
package com.lanlatix.alrivio.room.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        //no-op
    }
}
