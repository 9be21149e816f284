package viewext

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * Paints a text view's letters with a gradient across its width.
 */
object GradientTextHelper {

    /**
     * Left to right through [colors] at [positions] (0 to 1, one per colour); the shader follows
     * the view's width once it is laid out.
     */
    @JvmStatic
    fun setGradient(textView: TextView, colors: List<Int>, positions: List<Float>) {
        val apply = {
            val width = textView.width.takeIf { it > 0 } ?: textView.paint.measureText(textView.text.toString()).toInt()
            textView.paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                colors.toIntArray(), positions.toFloatArray(), Shader.TileMode.CLAMP
            )
            textView.invalidate()
        }
        if (textView.width > 0) apply() else textView.post { apply() }
    }
}
