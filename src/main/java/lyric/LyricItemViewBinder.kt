/*
 * Builds each lyric row in code as a full-width, centered TextView with no layout file. On bind it
 * joins a block's lines with newlines, so one row shows the whole block, and picks the text colour
 * from the highlighted flag.
 */
package lyric

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

/**
 * Shows a lyric block's lines, the highlighted block in full white and the others dimmed.
 */
class LyricItemViewBinder : ItemViewDelegate<LyricItem, LyricItemViewBinder.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            textSize = 15f
            // setPadding takes pixels, giving 8 px above and below each block.
            setPadding(0, 8, 0, 8)
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LyricItem) {
        holder.textView.text = item.line.lyrics.joinToString("\n")
        // Blocks that are not highlighted are white at alpha 0x80, 128 of 255, which is about half
        // opacity.
        holder.textView.setTextColor(if (item.highlighted) Color.WHITE else Color.argb(0x80, 0xFF, 0xFF, 0xFF))
    }
}
