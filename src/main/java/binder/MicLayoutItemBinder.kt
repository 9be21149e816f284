/*
 * Acts as the delegate for RoomMicLayoutItem rows. The owner builds the items with their selected
 * flags, and the binder maps each RoomMicMode to a title and passes taps to the
 * RoomMicLayoutItemListener. The check mark moves only when the owner supplies new items and
 * rebinds.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import databinding.ItemRoomMicLayoutBinding
import listener.RoomMicLayoutItemListener
import roomitem.RoomMicLayoutItem
import viewutil.setVisible

/**
 * One row of the seat layout picker: the layout's seat count, with a check mark on the room's
 * current layout.
 */
class MicLayoutItemBinder(
    private val listener: RoomMicLayoutItemListener
) : ItemViewDelegate<RoomMicLayoutItem, MicLayoutItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemRoomMicLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomMicLayoutItem) {
        // Each title counts one more than the number in the mode's name: ROOM_MIC_12_LAYOUT shows
        // the 13-people string, and ROOM_MIC_20_LAYOUT passes 21 as the format argument. Any mode
        // not listed gets the 9-people title.
        holder.binding.title.text = when (item.mode) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> ResourceUtils.getString(R.string.room_13_people)
            RoomMicMode.ROOM_MIC_15_LAYOUT -> ResourceUtils.getString(R.string.room_16_people)
            RoomMicMode.ROOM_MIC_20_LAYOUT -> ResourceUtils.getString(R.string.room_multi_people, 21)
            // The two wedding modes share a single title.
            RoomMicMode.ROOM_MIC_WEDDING_ROOM, RoomMicMode.ROOM_MIC_WEDDING_LAYOUT -> ResourceUtils.getString(R.string.room_wedding_mic_room)
            else -> ResourceUtils.getString(R.string.room_9_people)
        }
        // This runs on every bind, so a recycled row never keeps the check mark of an earlier
        // layout.
        holder.binding.check.setVisible(item.selected)
        holder.binding.root.setOnClickListener { listener.onRoomMicLayoutItemClick(item) }
    }

    class ViewHolder(binding: ItemRoomMicLayoutBinding) : BaseViewHolder<ItemRoomMicLayoutBinding>(binding)
}
