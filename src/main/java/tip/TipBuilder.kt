package tip

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 * Builds a floating tip panel: the content view on a rounded background, in a window of the
 * given height placed by gravity and offsets. Mode 1 shows it as a window of its own over the
 * anchor's screen.
 */
class TipBuilder private constructor(private val context: Context, private val height: Int) {

    private var mode = 1
    private var cancelable = true
    private var offsetX = 0
    private var offsetY = 0
    private var backgroundColor = Color.TRANSPARENT
    private var cornerRadius = 0f
    private var contentView: View? = null
    private var dimAmount = 0.5f
    private var gravity = Gravity.CENTER

    fun setMode(mode: Int) = apply { this.mode = mode }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setOffsetX(x: Int) = apply { offsetX = x }

    fun setOffsetY(y: Int) = apply { offsetY = y }

    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

    fun setCornerRadius(radiusPx: Int) = apply { cornerRadius = radiusPx.toFloat() }

    fun setContentView(view: View) = apply { contentView = view }

    fun setDimAmount(amount: Float) = apply { dimAmount = amount }

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    /**
     * Shows the panel over the anchor's screen; nothing is shown without a content view.
     */
    fun show(anchor: View): Dialog? {
        val content = contentView ?: return null
        (content.parent as? ViewGroup)?.removeView(content)
        content.background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = this@TipBuilder.cornerRadius
        }
        val dialog = Dialog(anchor.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(content)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height)
            window.attributes = window.attributes.also {
                it.gravity = gravity
                it.x = offsetX
                it.y = offsetY
                it.dimAmount = dimAmount
            }
        }
        dialog.show()
        return dialog
    }

    companion object {
        @JvmStatic
        fun create(context: Context, height: Int) = TipBuilder(context, height)
    }
}
