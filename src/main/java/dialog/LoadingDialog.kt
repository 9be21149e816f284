/*
 * Builds and shows a small translucent rounded box centred on screen, either as a spinner or as a
 * brief text or icon tip. Builder collects the type, text, icon and duration, then build lays out
 * the views and creates the dialog. show schedules an automatic dismiss on the main looper when
 * the duration is positive. dismiss cancels that pending call before closing, so a timer from a
 * dialog closed by hand cannot fire later.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatix.frame.util.DisplayUtils

/**
 * Small centred box over the screen: a spinner while something loads (type 1), or a short tip
 * with an optional icon (type 0: text only, type 5: icon and text) that closes itself after its
 * duration.
 */
class LoadingDialog private constructor(context: Context, private val duration: Long) : Dialog(context) {

    /**
     * Bound to the main looper, so the timed dismiss runs on the UI thread whichever thread called
     * show.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    override fun show() {
        super.show()
        if (duration > 0) {
            // Clearing first means a second show restarts the countdown instead of queuing another
            // dismiss.
            handler.removeCallbacks(dismissRunnable)
            handler.postDelayed(dismissRunnable, duration)
        }
    }

    override fun dismiss() {
        handler.removeCallbacks(dismissRunnable)
        // The isShowing guard makes a repeated dismiss call do nothing beyond removing the
        // callback.
        if (isShowing) {
            super.dismiss()
        }
    }

    class Builder(private val context: Context) {
        private var type = TYPE_TEXT
        private var text: CharSequence? = null
        private var icon: Drawable? = null
        private var duration = 0L

        fun setType(type: Int): Builder = apply { this.type = type }

        fun setText(text: CharSequence?): Builder = apply { this.text = text }

        fun setIcon(icon: Drawable?): Builder = apply { this.icon = icon }

        /**
         * Time in milliseconds before the dialog closes itself; 0 keeps it until dismissed.
         */
        fun setDuration(duration: Long): Builder = apply { this.duration = duration }

        fun build(): LoadingDialog {
            // A spinner never closes itself: the loading type forces duration 0, so show schedules
            // nothing. For example, type 1 with setDuration(2000) still stays until dismissed.
            val dialog = LoadingDialog(context, if (type == TYPE_LOADING) 0L else duration)
            val padding = DisplayUtils.dpToPx(16f)
            val box = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                minimumWidth = DisplayUtils.dpToPx(96f)
                minimumHeight = DisplayUtils.dpToPx(96f)
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    // An alpha of 0xCC is 204 of 255, which makes the black about 80 percent
                    // opaque.
                    setColor(0xCC000000.toInt())
                    cornerRadius = DisplayUtils.dpToPx(12f).toFloat()
                }
            }
            if (type == TYPE_LOADING) {
                box.addView(ProgressBar(context))
            } else if (type == TYPE_ICON && icon != null) {
                box.addView(ImageView(context).apply { setImageDrawable(icon) })
            }
            // Null or empty text adds no label, so a loading box without text is just the progress
            // bar.
            if (!text.isNullOrEmpty()) {
                box.addView(TextView(context).apply {
                    setTextColor(Color.WHITE)
                    textSize = 14f
                    gravity = Gravity.CENTER
                    this.text = this@Builder.text
                    // Half the box padding (8dp) separates the text from a spinner or icon above
                    // it; with nothing above, the text gets no top padding.
                    if (box.childCount > 0) {
                        setPadding(0, padding / 2, 0, 0)
                    }
                })
            }
            // Must come before setContentView, because window features cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(box)
            dialog.setCanceledOnTouchOutside(false)
            // A transparent window background leaves only the rounded box visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
    }

    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_LOADING = 1
        const val TYPE_ICON = 5
    }
}
