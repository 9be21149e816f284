/*
 * A drawable that draws nothing, ignores alpha and color filters, and reports translucent opacity,
 * so it covers nothing beneath it.
 */
package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class PlaceholderDrawable : Drawable() {

    override fun draw(canvas: Canvas) {

    }

    override fun setAlpha(alpha: Int) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }
}
