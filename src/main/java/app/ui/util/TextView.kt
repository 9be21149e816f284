/*
 * Fills a TextView's text with a horizontal or vertical linear gradient by setting it as the
 * paint's shader.
 */
package app.ui.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

fun TextView.applyHorizontalGradient(colors: List<Int>, positions: List<Float>) {
    // Approximates the text width as text size times character count, e.g. 14f × 10 = 140f; CLAMP
    // extends the end colors past that span.
    val textLength = this.paint.textSize * this.text.length
    val textShader = LinearGradient(
        0f,
        0f,
        textLength,
        0f,
        colors.toIntArray(),
        positions.toFloatArray(),
        Shader.TileMode.CLAMP
    )
    //设置text的shader
    this.paint.shader = textShader
}

fun TextView.applyVerticalGradient(colors: List<Int>, positions: List<Float>) {
    // Spans one line height, so lower lines get the clamped last color.
    val textHeight = this.lineHeight.toFloat()
    val textShader = LinearGradient(
        0f,
        0f,
        0f,
        textHeight,
        colors.toIntArray(),
        positions.toFloatArray(),
        Shader.TileMode.CLAMP
    )
    //设置text的shader
    this.paint.shader = textShader
}
