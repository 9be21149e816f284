/*
 * On animator end, hides view.carCustomizedUserView and then passes the stored index to onError,
 * on carInfo.extraInfo first and then the optional listener. The index is fixed when the listener
 * is built.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.effect.car.CarEffectInfo
import app.player.PlayerListener
import viewutil.hide

class FadingIndexedListener(private val view: CarEffectView, private val carInfo: CarEffectInfo, private val index: Int, private val listener: PlayerListener?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.carCustomizedUserView.hide()
        carInfo.extraInfo?.onError(index)
        listener?.onError(index)
    }
}
