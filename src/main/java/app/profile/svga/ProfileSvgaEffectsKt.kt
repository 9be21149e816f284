/*
 * Plays profile ID badge animations in a WenextSvgaView by drawing the given id string into named
 * text slots of an SVGA asset. applyCustomIdEffect loads one fixed asset and builds two paints
 * inside the entity callback: a gradient fill for the "lvtag" slot and a flat stroke-colored copy
 * for "lvtagshadow". applySidEffect measures the text first, picks one of three assets with a
 * matching view width, shrinks the font for wide text, and resizes the view before loading. In
 * both, the listener calls onComplete after the final image is set, but only while allowParse
 * still returns true.
 */
package app.profile.svga

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.view.ViewGroup
import viewutil.show
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.ControllerListener
import density.DensityUtils as DimensionUtils
import entity.SvgaEntityInfo

fun applyCustomIdEffect(
    customIdView: WenextSvgaView,
    goodsId: String,
    textStartColor: Int,
    textEndColor: Int,
    strokeColor: Int,
    allowParse: () -> Boolean,
    onComplete: () -> Unit
) {
    customIdView.show()

    customIdView.setAsset("profile_custom_id_bg.svga", {
        val textPaint = TextPaint()
        // Ids of up to six characters get 8dp text; seven or more drop to 6dp, so a 7-character id
        // is drawn at 6dp.
        if (goodsId.length < 7) {
            textPaint.textSize = DimensionUtils.dpToPxFloat(8f)
        } else {
            textPaint.textSize = DimensionUtils.dpToPxFloat(6f)
        }
        textPaint.isFakeBoldText = true
        textPaint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
        // The vertical gradient spans from y 0 to the text size and is clamped beyond that, so the
        // fill runs from the start color to the end color over one line height.
        val shader = LinearGradient(
            0f, 0f, 0f, textPaint.textSize, intArrayOf(
                ResourceUtil.getColor(textStartColor),
                ResourceUtil.getColor(textEndColor)
            ), null, Shader.TileMode.CLAMP
        )
        textPaint.shader = shader
        textPaint.textAlign = Paint.Align.CENTER

        // This paint matches the first one's size and typeface but uses the solid stroke color,
        // and it fills the shadow slot under the gradient text.
        val textPaint1 = TextPaint()
        if (goodsId.length < 7) {
            textPaint1.textSize = DimensionUtils.dpToPxFloat(8f)
        } else {
            textPaint1.textSize = DimensionUtils.dpToPxFloat(6f)
        }
        textPaint1.isFakeBoldText = true
        textPaint1.typeface = Typeface.create("sans-serif", Typeface.BOLD)
        textPaint1.color = ResourceUtil.getColor(strokeColor)
        textPaint1.textAlign = Paint.Align.CENTER

        val entity = SVGADynamicEntity()
        entity.setDynamicText(goodsId, textPaint, "lvtag")
        entity.setDynamicText(goodsId, textPaint1, "lvtagshadow")
        entity
    }, object : ControllerListener {
        override fun onFinalImageSet(id: String?, imageInfo: SvgaEntityInfo?) {
            super.onFinalImageSet(id, imageInfo)
            // If allowParse is false by the time loading finishes, onComplete is skipped.
            if (!allowParse.invoke()) {
                return
            }
            onComplete.invoke()
        }
    })

}

fun applySidEffect(
    customIdView: WenextSvgaView,
    goodsId: String,
    allowParse: () -> Boolean,
    onComplete: () -> Unit
) {
    val textPaint = TextPaint()
    textPaint.textSize = 20f
    textPaint.color = Color.WHITE // 文字颜色
    textPaint.textAlign = Paint.Align.CENTER // 文字对齐方式
    textPaint.isFakeBoldText = true

    // 获取整个文本块的宽度
    val goodIdLength = goodsId.length
    // The pixel width at the 20px size drives both the asset choice and the later font shrink.
    val textWidth = textPaint.measureText(goodsId)

    Log.i(
        "tag_profile_sid", "setSidEffectSvga, goodIdLength:" +
                "$goodIdLength, textWidth: $textWidth"
    )

    // 修改文本框宽度
    val svgaFile: String
    val svgaWidth: Int
    // A width under 70 picks the 73dp asset, under 120 the 98dp one, and anything wider the 124dp
    // one; for example, a width of 100 gives profile_sid_5_7.svga at 98dp.
    if (textWidth < 70) {
        svgaFile = "profile_sid_1_4.svga"
        svgaWidth = DimensionUtils.dpToPx(73)
    } else if (textWidth < 120) {
        svgaFile = "profile_sid_5_7.svga"
        svgaWidth = DimensionUtils.dpToPx(98)
    } else {
        svgaFile = "profile_sid_8_10.svga"
        svgaWidth = DimensionUtils.dpToPx(124)
    }

    // 文本过宽时缩小字号
    if (textWidth >= 200) {
        textPaint.textSize = 16f
    } else if (textWidth >= 150) {
        textPaint.textSize = 18f
    }

    if (svgaFile.isEmpty()) {
        return
    }

    // The view is resized to the chosen width and a fixed 20dp height before the asset loads,
    // which requires layoutParams to be non-null for the cast.
    val params = customIdView.layoutParams as ViewGroup.LayoutParams
    params.width = svgaWidth
    params.height = DimensionUtils.dpToPx(20)
    customIdView.layoutParams = params

    // The entity is built once with the possibly shrunk paint, and the load callback returns it
    // unchanged.
    val entity = SVGADynamicEntity()
    entity.setDynamicText(goodsId, textPaint, "text")

    customIdView.show()
    customIdView.setAsset(svgaFile, {
        entity
    }, object : ControllerListener {
        override fun onFinalImageSet(id: String?, imageInfo: SvgaEntityInfo?) {
            super.onFinalImageSet(id, imageInfo)
            if (!allowParse.invoke()) {
                return
            }
            onComplete.invoke()
        }
    })
}
