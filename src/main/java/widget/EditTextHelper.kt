package widget

import android.graphics.drawable.GradientDrawable
import android.widget.EditText

/**
 * Gives an input field its rounded light background.
 */
object EditTextHelper {
    fun setup(editText: EditText, radius: Int) {
        editText.background = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
            setColor(0xFFF5F7FA.toInt())
        }
    }
}
