/*
 * Holds the playback settings for one gift animation that can be minimized: the path and its
 * PathType, loop count, optional SVGADynamicEntity and IFetchResource, scale type, mute flag and
 * PlayerListener. The defaults are one loop, FIT_CENTER, sound on, minimizing off, a new
 * UniqueIdGenerator id as priority and a 15000 ms timeout.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.player.PlayerListener
import com.lanlatix.frame.effect.svga.data.PathType
import com.opensource.svgaplayer.SVGADynamicEntity
import com.tencent.qgame.animplayer.inter.IFetchResource
import effect.EffectSource as BaseEffect
import effect.UniqueIdGenerator

/**
 * 用来封装可最小化礼物特效的具体数据
 */
data class MinimizableGiftEffectEntity(
    override val path: String,
    val enableMinimize: Boolean = false,
    val loop: Int = 1,
    val pathType: PathType,
    val dynamicEntity: SVGADynamicEntity? = null,
    val fetchResource: IFetchResource? = null,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val mute: Boolean = false,
    override val priority: String = UniqueIdGenerator.newUniqueId(),
    val playListener: PlayerListener? = null,
    override val timeoutMs: Long = 15000L
) : BaseEffect<MinimizableGiftEffectView>() {
    val tag: String
        get() = path

    /**
     * Each call returns a new MinimizableGiftEffectView.
     */
    override fun createView(
        ctx: Context, attrs: AttributeSet?, defStyle: Int
    ): MinimizableGiftEffectView {
        return MinimizableGiftEffectView(ctx, attrs, defStyle)
    }
}
