/*
 * Binds one cell of the room emotion grid for a multi-type list. Each cell shows the icon loaded
 * from the emotion's URL together with its name. A tap anywhere on the cell passes the bound
 * EmotionInfo to the listener.
 */
package emotionitem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.emotion.data.EmotionInfo

/**
 * One cell of the room emotion grid: the emotion's icon and name; a tap goes to [listener].
 */
class FamilyListener(
    private val listener: Listener
) : ItemViewDelegate<EmotionInfo, ViewBindingHolder<ItemRoomEmotionBinding>>() {

    interface Listener {
        fun onEmotionClick(emotionInfo: EmotionInfo)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemRoomEmotionBinding> {
        return ViewBindingHolder(ItemRoomEmotionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRoomEmotionBinding>, item: EmotionInfo) {
        val binding = holder.binding
        binding.ivEmotion.setImageUrl(item.iconUrl)
        binding.tvName.text = item.name
        // Set on each bind, so a reused cell reports the emotion currently bound rather than an
        // earlier one.
        binding.root.setOnClickListener { listener.onEmotionClick(item) }
    }
}
