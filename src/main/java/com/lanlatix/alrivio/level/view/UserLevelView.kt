/*
 * A badge view that stays hidden until it gets a positive level, then shows a level-specific SVGA
 * animation with the level text drawn into it. Construction inflates the binding and hides the
 * view. updateLevel toggles visibility and hands the LevelSvgaUtil source to the parser with a
 * ParseCompletion callback. That callback builds a dynamic entity with a centered, white, bold
 * paint and passes it with the video to svgaLevel.
 */
package com.lanlatix.alrivio.level.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.alrivio.level.export.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.UserLevelViewBinding
import density.DensityUtils
import util.LevelSvgaUtil

class UserLevelView : ConstraintLayout {

    val binding: UserLevelViewBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = UserLevelViewBinding.inflate(LayoutInflater.from(context),this)
        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun updateLevel(level: Int) {
        // Zero and negative levels both hide the view, and no animation is requested for them.
        if (level <= 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            parser.t(LevelSvgaUtil.getLevelSvga(level),object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val dynamicEntity = SVGADynamicEntity()
                    val textPaint = TextPaint()
                    // TextPaint.textSize is in pixels, so 9sp is converted first.
                    textPaint.textSize = DensityUtils.sp2px(9).toFloat()
                    textPaint.isFakeBoldText = true
                    textPaint.color = Color.WHITE
                    textPaint.textAlign = Paint.Align.CENTER
                    // The formatted level string is bound to the animation's "lvtag" key. For
                    // example, level 5 inserts "5" into level_user_level.
                    dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.level_user_level,level.toString()), textPaint , "lvtag")
                    binding.svgaLevel.setVideoItem(videoItem, dynamicEntity)
                    binding.svgaLevel.q()
                }

                override fun onError() {
                }
            })
        }
    }

}
