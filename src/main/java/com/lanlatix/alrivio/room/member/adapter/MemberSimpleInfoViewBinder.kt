/*
 * Renders RoomMember rows in a multi-type recycler list and passes row taps to the
 * RoomMemberController. The delegate inflates one MemberSimpleInfoBinding per holder and binds
 * each item by handing it to the holder. The holder stores the last bound member in a field. Both
 * the click listener and the async fetch callback read that field, so a recycled row always acts
 * on its latest member.
 */
package com.lanlatix.alrivio.room.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.room.data.RoomMember
import member.RoomMemberController
import ug.MemberSimpleInfoBinding

class MemberSimpleInfoViewBinder(
    val listener: RoomMemberController
) : BaseItemBinder<RoomMember, MemberSimpleInfoViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MemberSimpleInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomMember) {
        holder.updateMember(item)
    }

    inner class ViewHolder(binding: MemberSimpleInfoBinding) : BaseViewHolder<MemberSimpleInfoBinding>(binding) {
        /**
         * Overwritten on every bind. It is null only before the first bind, and taps do nothing
         * until then.
         */
        private var member: RoomMember? = null

        init {
            binding.root.setOnClickListener {
                member?.let { m ->
                    listener.onMemberClick(m)
                }
            }
        }

        /**
         * A null member draws placeholders: the default avatar, an empty name, the female icon and
         * level 0.
         */
        private fun bindView(member: RoomMember?) {
            if (member == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.name.text = ""
                binding.gender.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.level.setLevel(0)
            } else {
                binding.avatar.setImageUrl(member.avatarUrl)
                binding.name.text = member.name
                binding.gender.setImageResource(
                    when (member.sex) {
                        // Only a sex equal to FEMALE's gender value gets the pink icon. Any other
                        // value, including unknown ones, shows the male icon.
                        Gender.FEMALE.gender -> R.drawable.common_gender_female_pink_16_ic
                        else -> R.drawable.common_gender_male_blue_16_ic
                    }
                )
                binding.level.setLevel(member.level)
            }
        }

        fun updateMember(member: RoomMember) {
            this.member = member
            // A member not marked full is not drawn right away, so the row shows defaults
            // until getMemberInfo returns.
            if (member.isFull()) {
                bindView(member)
            } else {
                bindView(null)
                val uid = member.uid
                // The callback result is drawn as given, so a null result leaves the row on
                // placeholders.
                listener.getMemberInfo(uid) { result ->
                    // Only apply the result if this holder still shows the same member
                    val m = this.member
                    // Matching is by uid, not by object identity, so a rebind to a different
                    // object with the same uid still accepts the result.
                    if (m != null && uid == m.uid) {
                        bindView(result)
                    }
                }
            }
        }
    }
}
