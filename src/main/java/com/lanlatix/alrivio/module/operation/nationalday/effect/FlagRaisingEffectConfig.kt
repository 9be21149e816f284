/*
 * Holds the media path, mute flag and FlagRaisingNotify for one flag-raising effect, and builds
 * the FlagRaisingEffectView that plays it.
 */
package com.lanlatix.alrivio.module.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import effect.BaseEffect
import app.notify.FlagRaisingNotify

class FlagRaisingEffectConfig(
    private val path: String,
    val muted: Boolean,
    val notify: FlagRaisingNotify
) :
    BaseEffect<FlagRaisingEffectView>() {

    override fun getTag(): String {
        // The tag is the path, which play reads back to choose SVGA or MP4 playback.
        return path
    }

    override fun createEffectView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): FlagRaisingEffectView {
        return FlagRaisingEffectView(ctx, attrs, defStyleAttr)
    }
}
