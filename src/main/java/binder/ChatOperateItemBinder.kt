package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import databinding.ItemRoomChatOperateBinding
import listener.RoomChatOpItemListener
import model.ChatOperateItem
import viewutil.setVisible

/**
 * One row of the room chat switch: who may chat, with a check mark on the room's current choice.
 */
class ChatOperateItemBinder(
    private val listener: RoomChatOpItemListener
) : ItemViewDelegate<ChatOperateItem, ChatOperateItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemRoomChatOperateBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatOperateItem) {
        holder.binding.title.text = ResourceUtils.getString(
            when (item.operate) {
                ChatOperate.ROOM_CLOSE -> R.string.room_chat_switch_close
                ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN -> R.string.room_chat_switch_mic_and_admin
                else -> R.string.room_chat_switch_open
            }
        )
        holder.binding.check.setVisible(item.isSelected)
        holder.binding.root.setOnClickListener { listener.onRoomChatOpItemClick(item) }
    }

    class ViewHolder(binding: ItemRoomChatOperateBinding) : BaseViewHolder<ItemRoomChatOperateBinding>(binding)
}
