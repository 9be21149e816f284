/*
 * Supplies the seek bar thumb drawable each time it is invoked, throwing if the resource lookup
 * returns null.
 */
package com.lanlatix.alrivio.youtube.view

import android.graphics.drawable.Drawable
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.youtube.R

internal object YoutubePlayControlsViewThumbDrawableClosure2 : () -> Drawable {
    override fun invoke(): Drawable {
        return ResourceUtils.getDrawable(R.drawable.player_seekbar_thumb)!!
    }
}
