/*
 * Renders each SensitiveWordItem as a chip. onCreateViewHolder inflates item_sensitive_word into a
 * ViewHolder that finds the word text and the remove button once. onBindViewHolder then shows the
 * item's word and wires the button to listener.onRemove with that item.
 */
package sensitiveword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.setting.R

/**
 * A sensitive word's chip: the word and its remove button, which reports the word to [listener].
 */
class FamilyListener(private val listener: Listener) :
    ItemViewDelegate<SensitiveWordItem, FamilyListener.ViewHolder>() {

    interface Listener {
        fun onRemove(itemData: SensitiveWordItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWord: TextView = itemView.findViewById(R.id.tv_word)
        val ivRemove: View = itemView.findViewById(R.id.iv_remove)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_sensitive_word, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SensitiveWordItem) {
        holder.tvWord.text = item.data.word
        // The listener is replaced on every bind, so a recycled chip reports the word it shows
        // now.
        holder.ivRemove.setOnClickListener { listener.onRemove(item) }
    }
}
