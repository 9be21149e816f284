/*
 * Shows an animated SVGA badge for a user level with the level number drawn into it, and stays
 * hidden until a positive level arrives. updateLevel picks the asset for the level through
 * getLevelBgFile and hands over a function that builds the dynamic entity. createLevelTag fills
 * that entity with white, bold, centred text under the key "lvtag".
 */
package com.lanlatix.alrivio.module.level.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import app.ui.binding.UserLevelViewBinding
import level.getLevelBgFile

class UserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: UserLevelViewBinding = UserLevelViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Starts hidden so nothing shows before updateLevel is first called.
        visibility = View.GONE
    }

    fun updateLevel(level: Int) {
        // Zero and negative levels hide the whole view and load no asset.
        if (level <= 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The text entity is passed as a function rather than built here.
            binding.svgaLevelBg.setAsset(getLevelBgFile(level), {
                createLevelTag(level)
            })
        }
    }

    companion object {
        fun createLevelTag(level: Int): SVGADynamicEntity {
            return SVGADynamicEntity().apply {
                val textPaint = TextPaint()
                // This is a raw pixel size, not scaled for screen density.
                textPaint.textSize = 23f
                textPaint.isFakeBoldText = true
                textPaint.color = Color.WHITE
                textPaint.textAlign = Paint.Align.CENTER
                val levelText = ResourceUtil.getString(R.string.level_user_level, level.toString())
                // The key must match a slot named in the SVGA asset for the text to be drawn
                // there.
                setDynamicText(levelText, textPaint, "lvtag")
            }
        }
    }
}
