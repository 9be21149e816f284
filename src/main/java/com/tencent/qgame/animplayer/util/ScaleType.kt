/*
 * Converts an ImageView scale type to this player's smaller set of scale modes, returning null
 * when there is no match.
 */
package com.tencent.qgame.animplayer.util

import android.widget.ImageView

enum class ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP;

    companion object {
        @JvmStatic
        fun getScaleTypeBy(type: ImageView.ScaleType): ScaleType? {
            // CENTER maps to FIT_CENTER, while MATRIX, FIT_START, FIT_END and CENTER_INSIDE have
            // no equivalent and yield null.
            return when (type) {
                ImageView.ScaleType.MATRIX -> null
                ImageView.ScaleType.FIT_XY -> FIT_XY
                ImageView.ScaleType.FIT_START -> null
                ImageView.ScaleType.FIT_CENTER -> FIT_CENTER
                ImageView.ScaleType.FIT_END -> null
                ImageView.ScaleType.CENTER -> FIT_CENTER
                ImageView.ScaleType.CENTER_INSIDE -> null
                ImageView.ScaleType.CENTER_CROP -> CENTER_CROP
            }
        }
    }
}
