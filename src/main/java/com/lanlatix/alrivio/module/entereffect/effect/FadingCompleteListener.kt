/*
 * On animator end, hides view.carCustomizedUserView first and then reports completion to
 * carInfo.extraInfo and the optional listener, so both see the view already hidden. Cancelling the
 * animator also leads here.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.effect.car.CarEffectInfo
import app.player.PlayerListener
import viewutil.hide

class FadingCompleteListener(private val view: CarEffectView, private val carInfo: CarEffectInfo, private val listener: PlayerListener?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.carCustomizedUserView.hide()
        carInfo.extraInfo?.onComplete()
        listener?.onComplete()
    }
}
