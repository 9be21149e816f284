/*
 * Keeps a process-wide flag for whether the custom toast is used, and builds either kind of toast.
 * makeCustomToast never reads the flag itself, so callers check isCustomToastEnabled first.
 * showSystemToast shows its toast at once, while the custom builders return a Toast the caller
 * must show.
 */
package customtoast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.lanlatix.frame.util.AppUtil

/**
 * Makes the app's toasts: a system toast, or, when the custom toast is enabled, a rounded dark
 * bubble with white text.
 */
object ToastProvider {

    /**
     * Volatile, so a change made on one thread is seen by readers on another.
     */
    @Volatile
    private var customToastEnabled = false

    fun isCustomToastEnabled(): Boolean = customToastEnabled

    fun setCustomToastEnabled(enabled: Boolean) {
        customToastEnabled = enabled
    }

    fun makeCustomToast(context: Context, text: CharSequence, duration: Int): Toast {
        val density = context.resources.displayMetrics.density
        // Padding is 16 dp across and 10 dp down, converted by density and truncated; at density
        // 2.0 that is 32 and 20 pixels.
        val padH = (16 * density).toInt()
        val padV = (10 * density).toInt()
        val textView = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 8 * density
            }
        }
        return Toast(context).apply {
            this.duration = duration
            @Suppress("DEPRECATION")
            view = textView
        }
    }

    fun makeCustomToastRes(context: Context, @StringRes resId: Int, duration: Int): Toast =
        makeCustomToast(context, context.getText(resId), duration)

    fun showSystemToast(text: CharSequence, duration: Int) {
        Toast.makeText(AppUtil.context, text, duration).show()
    }
}
