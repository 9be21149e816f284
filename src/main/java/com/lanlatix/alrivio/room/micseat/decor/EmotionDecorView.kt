/*
 * Plays emotion animations over a mic seat's avatar in an EffectView. playEmotion asks the emotion
 * manager for the animation path of an event. It then hands that path, the event and an optional
 * completion callback to the view as an EmotionEffectConfig.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.emotion.effect.EmotionEffectConfig
import com.lanlatix.alrivio.emotion.manager.getEmotionManager
import effectcallback.AnimationCallback
import emotionproto.EmotionEvent
import common.fastLazy as lazyFast

class EmotionDecorView(val hostContext: Context) : BaseDecorView(hostContext), EmotionDecor {
    override val decorId: Int = R.id.id_mic_seat_emotion

    private val view by lazyFast { EffectView(hostContext) }

    override val decorView: EffectView get() = view

    /**
     * Plays nothing when the emotion manager has no animation file for the event, leaving any current effect
     * untouched. With [notifyAnimationPlayComplete] the effect's end goes back to the emotion manager.
     */
    override fun playEmotion(notify: EmotionEvent, notifyAnimationPlayComplete: Boolean){
        val effect = getEmotionManager().getEmotionAnimationResPath(notify)
        if(effect == null){ return }
        // Errors are ignored, so the manager is told only about animations that complete.
        val callback = if (notifyAnimationPlayComplete) object : AnimationCallback {
            override fun onComplete() = getEmotionManager().notifyEmotionAnimationPlayComplete(notify)

            override fun onError(code: Int) {}
        } else null
        decorView.play(EmotionEffectConfig(effectPath = effect, from = notify, callback = callback))
    }

    /**
     * The effect is centred on the avatar and drawn 22% larger than baseSize; a baseSize of 100 px
     * gives a 122 px square.
     */
    private val layoutParams by lazyFast {
        ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            // These lines overwrite the baseSize width and height passed to the constructor, so
            // the final size is the scaled one.
            width = (baseSize * 1.22f).toInt()
            height = (baseSize * 1.22f).toInt()
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams
}
