/*
 * Builds a rectangular drawable with a solid fill from a color resource and rounded corners, and
 * returns a new Drawable on each invocation.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.graphics.drawable.Drawable
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.R
import density.DensityUtils

internal object GameRoomSettingFragmentBgClosure2 : Function0<Drawable> {
    override fun invoke(): Drawable {
        // The 10 dp corner radius is converted to pixels for the current screen density before the
        // drawable is built.
        return DrawableBuilder().rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFF0CB))
            .cornerRadius(DensityUtils.dpToPx(10))
            .build()
    }
}
