/*
 * Plays SVGA animations as an EffectView2 by taking an SvgaEffectConfig, applying its loop count,
 * scale type and mute setting, then loading the animation from assets, a URL or a file according
 * to its path type. Each load gets a provider for the config's dynamic entity and a load listener
 * whose f calls playEntity, which installs the playback callback that forwards start and finish to
 * the caller's PlayerListener. The volume saved before muting is the only state this class keeps
 * between play calls. Errors reach the listener as code 100 for a wrong config and 101 from an
 * unparseable URL or the load listener's a.
 */
package com.lanlatix.frame.effect.svga

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.cache.Dimensions
import app.cache.Provider2
import app.log2.Logger
import app.player.PlayerListener
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.parseUri
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.SvgaCallback as b_2
import com.opensource.svgaplayer.SVGADynamicEntity as e_2
import effect.core.EffectManager2
import config.SvgaEffectConfig
import entity.SvgaEntityInfo
import spec.EffectSpec
import java.io.File

class SVGAEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WenextSvgaView(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Called only from the load listeners' f; the callback installed here ties playback events to
     * the listener of the play call that started this load.
     */
    private fun playEntity(
        dimensions: Dimensions,
        listener: PlayerListener?
    ) {
        // Of the four overrides, only b and onStart notify the listener, as onComplete and
        // onPlayStart; o and onPause just log.
        this.setCallback(object : b_2 {
            override fun b() {
                logger?.logDebug("tag_effect_view_svga", "onFinished")
                listener?.onComplete()
            }

            override fun o() {
                logger?.logDebug("tag_effect_view_svga", "onRepeat")
            }

            override fun onPause() {
                logger?.logDebug("tag_effect_view_svga", "onPause")
            }

            override fun onStart() {
                logger?.logDebug("tag_effect_view_svga", "onStart")
                listener?.onPlayStart()
            }
        })
        this.y(dimensions)
        // Without looping the animation is reported as prepared right away
        if (this.getLoops() <= 0) listener?.onPrepared()
    }

    /**
     * Looked up again on every access and may be null, which is why each log call uses a safe
     * call.
     */
    val logger: Logger?
        get() {
            return EffectManager2.REGISTRY.getEffectRenderer()?.getEffectRenderer()
        }

    /**
     * Holds the volume seen by the first muted play; null means there is no volume waiting to be
     * restored.
     */
    private var volumeBeforeMute: Float? = null

    init {
        // With auto play off, playback is driven only through play and the load listeners below.
        setAutoPlay(false)
        setFillMode(FillMode.Clear)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun play(effect: EffectSpec<out EffectView2>?, listener: PlayerListener?) {
        logger?.logDebug("tag_effect_view_svga", "play, $effect")

        // A null effect or any other spec type fails the cast and ends with error 100.
        val svgaConfig = effect as? SvgaEffectConfig
        if (svgaConfig == null) {
            listener?.onError(100)
            return
        }
        // Non-negative counts get one added, so 0 becomes 1 and 2 becomes 3; negative counts such
        // as -1 pass through unchanged.
        loops = if (svgaConfig.loopCount() >= 0) {
            svgaConfig.loopCount() + 1
        } else {
            svgaConfig.loopCount()
        }
        scaleType = svgaConfig.scaleType()

        // Drops the callback from an earlier play so its listener gets no events while the new
        // animation loads.
        setCallback(null)

        // Muting forces the volume to 0. Otherwise the volume from before muting is restored, or
        // the current volume is kept.
        if (svgaConfig.muted()) {
            // Saved only when empty, so with volume 0.8 a second muted play does not overwrite the
            // kept 0.8 with 0; the next unmuted play restores 0.8 and clears it.
            if (volumeBeforeMute == null) volumeBeforeMute = volume
            volume = 0f
        } else {
            volumeBeforeMute?.let { volume = it }
            volumeBeforeMute = null
        }

        val path = svgaConfig.path()
        when (svgaConfig.pathType()) {
            PathType.ASSERT -> {
                setAsset(path, object : Provider2<e_2> {
                    override fun get(): e_2 {
                        // Falls back to a new empty entity when the config supplies none; the URL
                        // and file branches do the same.
                        return svgaConfig.dynamicEntity() ?: e_2()
                    }
                }, object : com.opensource.svgaplayer.control.b_2 {
                    override fun a(id: String?, throwable: Throwable?) {
                        listener?.onError(101)
                    }

                    override fun f(id: String?, info: SvgaEntityInfo?) {
                        playEntity(svgaConfig.dimensions(), listener)
                    }
                })
            }

            PathType.URL -> {
                // The parsed value only checks that the path is a valid URI; setUrl still receives
                // the raw string.
                val uri = path.parseUri()
                if (uri == null) {
                    listener?.onError(101)
                    return
                }
                setUrl(
                    path,
                    object : Provider2<e_2> {
                        override fun get(): e_2 {
                            return svgaConfig.dynamicEntity() ?: e_2()
                        }
                    },
                    object : com.opensource.svgaplayer.control.b_2 {
                        override fun a(id: String?, throwable: Throwable?) {
                            listener?.onError(101)
                        }

                        override fun f(id: String?, info: SvgaEntityInfo?) {
                            playEntity(svgaConfig.dimensions(), listener)
                        }
                    }
                )
            }

            PathType.FILE -> {
                // The file's existence is not checked here; any error reported through a reaches
                // the listener as 101.
                setFile(
                    File(path),
                    object : Provider2<e_2> {
                        override fun get(): e_2 {
                            return svgaConfig.dynamicEntity() ?: e_2()
                        }
                    },
                    object : com.opensource.svgaplayer.control.b_2 {
                        override fun a(id: String?, throwable: Throwable?) {
                            listener?.onError(101)
                        }

                        override fun f(id: String?, info: SvgaEntityInfo?) {
                            playEntity(svgaConfig.dimensions(), listener)
                        }
                    }
                )
            }
        }
    }

    override fun pause() {
        logger?.logDebug("tag_effect_view_svga", "pause()")
        s()
    }

    /**
     * Stopping leaves volumeBeforeMute untouched, so a later unmuted play still restores the saved
     * volume.
     */
    override fun stop() {
        logger?.logDebug("tag_effect_view_svga", "stop()")
        C(true)
        F()
    }
}
