/*
 * Plays a WebP emotion animation as an EffectView inside a NetworkImageView that fills this
 * layout. play checks the request, builds an image controller for the request's path with a
 * listener attached, and sets it on the image view; the listener then watches frames to either
 * signal each loop or stop and complete. stop and complete both clear the controller.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.UriUtil
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import effect.EffectRequest
import ht.c_2
import nt.b_2
import app.player.PlayerListener
import su.g_2

class WebpEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0,
) : FrameLayout(context, attrs, def), EffectView {
    private val networkImageView by lazy {
        NetworkImageView(context)
    }

    init {
        addView(networkImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
    }

    override fun play(request: EffectRequest<out EffectView>?, listener: PlayerListener?) {
        // Only a WebpEffectRequest whose emotion type is WEBP is played; anything else reports
        // error 100 and nothing is set up.
        if (request !is WebpEffectRequest || request.emotionInfo.type != EmotionType.WEBP.value) {
            listener?.onError(100)
            return
        }

        // A negative weight means looping: weight -1 loops, while 0 plays once and then completes.
        val repeat = request.weight < 0
        val controllerListener = object : b_2<g_2>() {
            override fun d(id: String?, finalImageInfo: g_2?, animatable: Animatable?) {
                super.d(id, finalImageInfo, animatable)
                val animatedDrawable = animatable
                // When the animatable is null or not an au.a_2, complete runs at once.
                if (animatedDrawable != null && animatedDrawable is au.a_2) {
                    val frameCount = animatedDrawable.d()
                    animatedDrawable.h(object : au.c_2() {
                        override fun a(drawable: au.a_2, frameNumber: Int) {
                            super.a(drawable, frameNumber)
                            // On the last frame, frameCount - 1, repeat mode sends onPrepared to
                            // both the request's listener and the play listener each loop;
                            // otherwise the drawable stops and only the play listener gets
                            // onComplete.
                            if (frameNumber == frameCount - 1) {
                                if (repeat) {
                                    request.listener?.onPrepared()
                                    listener?.onPrepared()
                                } else {
                                    animatedDrawable.stop()
                                    complete(listener)
                                }
                            }
                        }
                    })
                } else {
                    complete(listener)
                }
            }
        }
        val controller = c_2.h()
            .b(UriUtil.fromPath(request.path))
            .a(networkImageView.controller)
            .A(controllerListener)
            .y(true)
            .build()
        networkImageView.controller = controller
    }

    private fun complete(listener: PlayerListener?) {
        // The controller is cleared before onComplete is reported.
        networkImageView.controller = null
        listener?.onComplete()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun stop() {
        networkImageView.controller = null
    }
}
