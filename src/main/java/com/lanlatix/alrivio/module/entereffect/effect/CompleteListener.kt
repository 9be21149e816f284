/*
 * On animator end, reports completion to carInfo.extraInfo and then to the optional listener. A
 * cancelled animation also ends, so it reports completion too.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.effect.car.CarEffectInfo
import app.player.PlayerListener

class CompleteListener(private val carInfo: CarEffectInfo, private val listener: PlayerListener?) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        carInfo.extraInfo?.onComplete()
        listener?.onComplete()
    }
}
