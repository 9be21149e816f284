/*
 * Builds list rows out of a single TextView made in code, spanning the parent's width and as tall
 * as its text, with a chosen gravity (centred by default) and equal padding on every side.
 */
package partylist

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DisplayUtils

/**
 * A party list row that is one line of text.
 */
class TextRowHolder(val text: TextView) : RecyclerView.ViewHolder(text) {

    companion object {
        fun create(parent: ViewGroup, gravity: Int = Gravity.CENTER): TextRowHolder {
            // Twelve dp turned into pixels, so the padding scales with screen density.
            val padding = DisplayUtils.dp2px(12f)
            return TextRowHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                this.gravity = gravity
                setPadding(padding, padding, padding, padding)
            })
        }
    }
}
