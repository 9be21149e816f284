/*
 * Binds a chat choice-list row for a shared room: a check icon that reflects the item's selection,
 * the sender avatar and, when the item carries share-room content, that room's cover, ID and
 * title. onCreateViewHolder inflates the row layout without attaching it to the parent.
 * onBindViewHolder refills that layout each time the list binds a ChatChoiceModel to it. A tap
 * anywhere on the row only passes item.id to the onItemClick callback, and any change to selection
 * is left to that callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ChatRoomShareChoiceBinding
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel
import com.lanlatix.alrivio.module.message.data.RoomShareMessageType

/**
 * 聊天里面的选择控件布局
 *
 * @param onItemClick
 */
class ChoiceAvatarItemBinder(private val onItemClick: (id: Int) -> Unit) :
    ItemViewDelegate<ChatChoiceModel, ViewBindingHolder<ChatRoomShareChoiceBinding>>() {

    override fun onBindViewHolder(
        holder: ViewBindingHolder<ChatRoomShareChoiceBinding>,
        item: ChatChoiceModel
    ) {
        // Both branches set an image, so a recycled holder never keeps the check icon of the item
        // it showed before.
        if (item.isCheck) {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.ivAvatar.setImageUrl(item.avatar)
        val roomShareMessage = item.getShareRoomContent()
        // When getShareRoomContent() returns null, this call does not write the cover, ID or title
        // views.
        roomShareMessage?.let {
            holder.binding.ivRoomCover.setImageUrl(it.roomImg)
            holder.binding.tvRoomId.text = "ID " + it.roomId
            // A roomType equal to RoomShareMessageType.EldeVia.type gets a fixed title string
            // without the room name; any other type formats roomName into the title string.
            holder.binding.tvRoomTitle.text =
                if (it.roomType == RoomShareMessageType.EldeVia.type) {
                    ResourceUtil.getString(R.string.message_share_to_friend_mic_grab_room_name)
                } else {
                    ResourceUtil.getString(R.string.message_share_to_friend_room_name, it.roomName)
                }

        }
        // The listener is replaced on every bind, so it captures the id of the current item and
        // not an earlier one.
        holder.binding.root.setOnClickListener {
            onItemClick(item.id)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<ChatRoomShareChoiceBinding> {
        val binding = ChatRoomShareChoiceBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }
}
