package com.lanlatix.frame.effect.view

import android.view.View
import android.view.ViewGroup
import effect.EffectSource
import effectcallback.AnimationCallback

/**
 * A view that plays one queued effect for [EffectView]: the host adds it, plays the effect in it
 * and removes it again once the callback hears the end.
 */
interface EffectViewUtil {
    fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams)

    fun removeFromParent(parent: ViewGroup)

    /**
     * Plays [effect]; an effect this view cannot show is reported through the callback's error.
     */
    fun play(effect: EffectSource<out EffectViewUtil>?, callback: AnimationCallback?)

    fun pause()

    fun stop()

    fun setMute(mute: Boolean) {}

    fun setVisibility(visible: Boolean)

    fun isVisibility(): Boolean = (this as? View)?.visibility == View.VISIBLE
}
