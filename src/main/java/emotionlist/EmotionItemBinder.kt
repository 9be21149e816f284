package emotionlist

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.emotion.data.EmotionInfo

/**
 * Tells the emotion grid which cells stay the same: one cell per emotion id, redrawn when any of
 * the emotion's fields changed.
 */
class EmotionItemBinder : DiffUtil.ItemCallback<EmotionInfo>() {
    override fun areItemsTheSame(oldItem: EmotionInfo, newItem: EmotionInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: EmotionInfo, newItem: EmotionInfo): Boolean {
        return oldItem == newItem
    }
}
