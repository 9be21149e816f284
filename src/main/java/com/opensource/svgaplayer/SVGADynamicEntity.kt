package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.BoringLayout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Patterns
import com.opensource.svgaplayer.control.SVGAManager

/**
 * Each map is keyed by a tag from the svga file; putting a key again replaces the old value.
 */
class SVGADynamicEntity {

    val booleans = hashMapOf<String, Boolean>()

    val bitmaps = hashMapOf<String, Bitmap>()

    val texts = hashMapOf<String, String>()

    val textPaints = hashMapOf<String, TextPaint>()

    val staticLayouts = hashMapOf<String, StaticLayout>()

    val boringLayouts = hashMapOf<String, BoringLayout>()

    /**
     * 动态绘制回调，返回Boolean
     */
    val drawCallbacks = hashMapOf<String, (canvas: Canvas, value: Int) -> Boolean>()

    internal val intArrays = hashMapOf<String, IntArray>()
    /* String -> SvgaChildEntity */
    internal val childMaps = hashMapOf<String, SvgaChildEntity>()

    var frameCallbacks = hashMapOf<String, Function4<Canvas, Int, Int, Int, Boolean>>()

    /**
     * Only setDynamicText sets this flag; putBitmap and loadImage leave it unchanged.
     */
    var isDirty: Boolean = false

    /**
     * Set a bitmap to an image tag in the movie file
     *
     * @param bitmap  The bitmap to add to the movie
     * @param forKey  The image tag value in the svga file
     */
    fun putBitmap(bitmap: Bitmap, forKey: String) {
        bitmaps[forKey] = bitmap
    }

    /**
     * A null or 0 cornerRadius means no rounding.
     */
    fun loadImage(url: String, forKey: String, cornerRadius: Float? = 0f) {
        // A string that is not a web URL is dropped without any callback.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            return
        }
        SVGAManager.getImageFetch().loadBitmap(url, forKey, ImageLoadCallback(cornerRadius, this))
    }

    /**
     * Set a text and its paint to a text tag in the svga file.
     */
    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        isDirty = true
        this.texts[forKey] = text
        // Text and paint are always replaced together under the same key.
        this.textPaints[forKey] = textPaint
    }
}
