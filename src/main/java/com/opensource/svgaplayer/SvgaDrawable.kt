/*
 * Draws one frame of an SVGAVideoEntity through a FrameDrawer, with replacement content taken from
 * an SVGADynamicEntity, and stops that entity's audio. Changing frame or hidden calls
 * invalidateSelf only when the value actually changes. draw does nothing while hidden, and hidden
 * starts as true, so nothing appears until it is cleared.
 */
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import render.FrameDrawer

class SvgaDrawable constructor(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) : Drawable() {
    var frame = 0
        set(value) {
            if (field == value) return
            field = value
            invalidateSelf()
        }

    var scaleType = ImageView.ScaleType.MATRIX

    constructor(videoItem: SVGAVideoEntity) : this(videoItem, SVGADynamicEntity())

    var hidden = true
        set(value) {
            if (field == value) return
            field = value
            invalidateSelf()
        }

    private val drawer = FrameDrawer((videoItem), dynamicItem)

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun draw(canvas: Canvas) {
        if (hidden) {
            return
        }
        drawer.drawFrame(canvas, this.frame, scaleType)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    /**
     * Each audio entry with a play id is stopped through SoundHelper when sound is enabled there,
     * and through the entity's SoundPool otherwise; the ids are kept.
     */
    internal fun pauseAudio() {
        videoItem.audioList.forEach { entity ->
            val soundID = entity.playId
            soundID?.also {
                if (SoundHelper.isSoundEnabled()) {
                    SoundHelper.stopSound(it)
                } else {
                    videoItem.soundPool?.stop(it)
                }
            }
        }
    }

    internal fun stopAudio() {
        videoItem.audioList.forEach { entity ->
            val soundID = entity.playId
            soundID?.also {
                if (SoundHelper.isSoundEnabled()) {
                    SoundHelper.stopSound(it)
                } else {
                    videoItem.soundPool?.stop(it)
                }
            }
            // Unlike pauseAudio, this clears each play id, and it clears the video entity once
            // every entry is stopped.
            entity.playId = null
        }
        videoItem.clear()
    }
}
