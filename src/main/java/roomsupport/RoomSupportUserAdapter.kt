/*
 * Binds each RoomSupportUserItem to a row with its avatar, name and short ID, and an Add button
 * that follows the item's added flag; a tap hands the item to the Listener.
 */
package roomsupport

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.search.R
import com.lanlatix.alrivio.search.databinding.ItemRoomSupportUserBinding

/**
 * A found user: avatar, name and ID; Add until the user is a partner.
 */
class RoomSupportUserAdapter(
    private val listener: Listener
) : ItemViewDelegate<RoomSupportUserItem, ViewBindingHolder<ItemRoomSupportUserBinding>>() {

    interface Listener {
        /**
         * Receives the same item object the row was bound with, so setting added on it and binding
         * the row again changes the button.
         */
        fun onAdd(item: RoomSupportUserItem)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemRoomSupportUserBinding> {
        return ViewBindingHolder(ItemRoomSupportUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRoomSupportUserBinding>, item: RoomSupportUserItem) {
        val binding = holder.binding
        binding.ivAvatar.setImageUrl(item.userInfo.avatarUrl)
        binding.tvName.text = item.userInfo.name
        binding.tvId.text = ResourceUtils.getString(R.string.room_support_user_id, item.userInfo.shortId.toString())
        // With added true the button shows the added text and is disabled, so it stops taking
        // taps; the row changes only when it is bound again.
        binding.tvAdd.text = ResourceUtils.getString(if (item.added) R.string.room_support_user_added else R.string.room_support_user_add)
        binding.tvAdd.isEnabled = !item.added
        binding.tvAdd.setOnClickListener { listener.onAdd(item) }
    }
}
