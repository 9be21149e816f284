/*
 * Acts as the delegate for RoomChatOpItem rows. The list owner supplies the items and their
 * selected flags, and this binder only reflects them and passes taps to the RoomChatOpItemListener
 * given at construction. Nothing here changes a selection, so after a tap the check mark moves
 * only once the owner updates the items and rebinds.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import chat.content.RoomChatOpItem
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.room.chat.data.ChatOperate
import databinding.ItemRoomChatOperateBinding
import listener.RoomChatOpItemListener
import viewutil.setVisible

/**
 * One row of the room chat switch: who may chat, with a check mark on the room's current choice.
 */
class ChatOperateItemBinder(
    private val listener: RoomChatOpItemListener
) : ItemViewDelegate<RoomChatOpItem, ChatOperateItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemRoomChatOperateBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomChatOpItem) {
        // Any op other than the two named values falls to the else branch and gets the open title.
        holder.binding.title.text = ResourceUtils.getString(
            when (item.op) {
                ChatOperate.ROOM_CLOSE -> R.string.room_chat_switch_close
                ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN -> R.string.room_chat_switch_mic_and_admin
                else -> R.string.room_chat_switch_open
            }
        )
        // This runs with item.selected on every bind, both true and false, so a recycled row never
        // keeps an earlier check mark.
        holder.binding.check.setVisible(item.selected)
        // The listener is set again on each bind so that the lambda captures the current item
        // rather than the item the holder showed before.
        holder.binding.root.setOnClickListener { listener.onRoomChatOpItemClick(item) }
    }

    class ViewHolder(binding: ItemRoomChatOperateBinding) : BaseViewHolder<ItemRoomChatOperateBinding>(binding)
}
