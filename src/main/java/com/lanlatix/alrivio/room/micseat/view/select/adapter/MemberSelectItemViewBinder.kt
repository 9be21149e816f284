/*
 * Binds one selectable member row in a multi-type list, showing the member's avatar, a border for
 * selection and a seat label. onCreateViewHolder inflates the row, and onBindViewHolder passes the
 * SelectItem to ViewHolder.updateItem. updateItem stores the item so a later click reports that
 * same item to memberSelectListener. The avatar arrives later through memberInfoListener, while
 * the border and label are set right away on every bind.
 */
package com.lanlatix.alrivio.room.micseat.view.select.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.room.micseat.view.select.SelectContract
import com.lanlatix.alrivio.room.micseat.view.select.data.SelectMemberItem as SelectItem
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.room.data.MemberRoomRole
import databinding.ItemMemberSelectBinding
import memberinfo.MemberInfoLister

class MemberSelectItemViewBinder(
    val memberInfoListener: MemberInfoLister,
    val memberSelectListener: SelectContract,
): BaseItemBinder<SelectItem, MemberSelectItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemMemberSelectBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SelectItem) {
        holder.updateItem(item)
    }

    /**
     * Declared inner so its click handler can reach the outer memberSelectListener; the listener
     * is attached once per holder and reports whichever item updateItem stored last.
     */
    inner class ViewHolder(binding: ItemMemberSelectBinding): BaseViewHolder<ItemMemberSelectBinding>(binding) {
        private var item: SelectItem? = null
        init {
            binding.root.setOnClickListener {
                onClick(it)
            }
        }

        private fun onClick(v: View) {
            // A click that comes before the first bind finds item null and does nothing.
            val item = item?: return
            memberSelectListener.onSelectItemClick(item)
        }

        fun updateItem(selectItem: SelectItem) {
            item = selectItem
            val uid = selectItem.uid
            // Only apply the result if the holder still shows the same member
            memberInfoListener.getMemberInfo(uid) { member ->
                if (uid == item?.uid) {
                    // A null member result sets the default avatar drawable rather than keeping
                    // whatever image a reused holder showed before.
                    if (null == member)
                        binding.avatar.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
                    else
                        binding.avatar.setImageUrl(member.avatarUrl)
                }
            }

            val hierarchy = binding.avatar.hierarchy

            // If roundingParams is null, no border is set; a color is assigned on every bind
            // because a reused holder would otherwise keep an earlier row's border.
            val params = binding.avatar.hierarchy.roundingParams
            params?.setBorderColor(
                if (selectItem.selected) ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_18E3EB)
                else ResourceUtils.getColor(com.lanlatix.alrivio.R.color.transparent)
            )
            hierarchy.roundingParams = params


            // The owner check runs first, so a member whose role is OWNER gets the host label
            // whatever seat index they hold.
            if (getRoomService().getMemberController().getMemberRole(selectItem.uid) == MemberRoomRole.OWNER ||
                selectItem.micIndex == MicIndex.OWNER.index) {
                binding.text.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_host)
                binding.text.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_blue_radius_6_bg)
            } else if (selectItem.micIndex == MicIndex.SUPER_MIC.index) {
                binding.text.text = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_super_mic_name)
                binding.text.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_blue_radius_6_bg)
            }  else if (selectItem.micIndex == MicIndex.MIC_OFF.index) {
                // Mic-off rows clear both text and background so a reused holder drops its
                // previous label.
                binding.text.text = ""
                binding.text.setBackgroundResource(com.lanlatix.alrivio.R.color.transparent)
            } else{
                // Seats after the super mic show one lower, so an index one above SUPER_MIC's
                // index displays the same number as SUPER_MIC's own index; lower indexes show
                // unchanged.
                binding.text.text = if (selectItem.micIndex > MicIndex.SUPER_MIC.index) (selectItem.micIndex - 1).toString() else selectItem.micIndex.toString()
                binding.text.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_gray_radius_6_bg)
            }
        }

    }


}
