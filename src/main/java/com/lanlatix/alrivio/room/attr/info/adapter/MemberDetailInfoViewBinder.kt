/*
 * Binds a RoomMember into a member-detail row of a multi-type list, showing avatar, name, gender,
 * level, room role, tags and medals. onCreateViewHolder inflates one ViewHolder per row, and
 * onBindViewHolder passes each item to updateMember. updateMember styles the row by kickOutMode,
 * then either shows the member directly or asks the controller l for full info by uid. Clicks are
 * forwarded to l using the member the holder currently stores. The member-info and medal callbacks
 * compare uids with that stored member, so a recycled holder ignores results meant for an earlier
 * bind.
 */
package com.lanlatix.alrivio.room.attr.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import anchorinfo.AnchorInfoListener
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.data.RoomMember
import com.google.gson.reflect.TypeToken
import databinding.MemberDetailInfoBinding
import com.lanlatix.frame.util.dp
import common.createLazy
import eh.MedalListLister
import member.RoomMemberController
import viewutil.gone
import viewutil.visible
import vip.SVipLevelRenderer
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal

class MemberDetailInfoViewBinder(
    val l: RoomMemberController,
    val anchorInfoListener: AnchorInfoListener,
    val medalListener: MedalListLister,
    val kickOutMode: Boolean = false,
) : BaseItemBinder<RoomMember, MemberDetailInfoViewBinder.ViewHolder>() {

    /**
     * Built lazily once per binder and shared by every holder. It is used only when kickOutMode is
     * true.
     */
    private val gameBg by createLazy {
        DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(R.color.color_FFFFF0CB)).cornerRadius(10.dp)
            .build()
    }

    /**
     * Plain white background with no corner radius, used when kickOutMode is false.
     */
    private val normalBg by createLazy {
        DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(R.color.white)).build()
    }

    inner class ViewHolder(
        binding: MemberDetailInfoBinding,
    ) : BaseViewHolder<MemberDetailInfoBinding>(binding) {

        /**
         * Holds the last item passed to updateMember. While it is null, before the first bind, all
         * three click listeners do nothing.
         */
        private var member: RoomMember? = null

        init {
            // The listeners are attached once and read member at click time, so they follow each
            // rebind without being reattached.
            binding.root.setOnClickListener {
                member?.also {
                    l.onMemberClick(it)
                }
            }
            binding.kickOut.setOnClickListener {
                member?.also {
                    l.onKickOutClick(it)
                }
            }

            binding.reportButton.setOnClickListener {
                // The report click is dropped when either the member or its uid is null.
                member?.uid?.also {
                    l.onReportClick(it)
                }
            }
        }

        fun updateMember(member: RoomMember) {
            this.member = member
            // Both branches set the same four properties, so a recycled holder never keeps the
            // other mode's background, icon, text color or padding.
            if (kickOutMode) {
                binding.root.background = gameBg
                binding.kickOut.setImageResource(R.drawable.common_room_kickout_28_ic)
                binding.name.setTextColor(ResourceUtils.getColor(R.color.color_FF984A00))
                binding.contentContainer.setPadding(12.dp, 10.dp, 12.dp, 10.dp)
            } else {
                binding.root.background = normalBg
                binding.kickOut.setImageResource(R.drawable.common_kickout_gray_28_ic)
                binding.name.setTextColor(ResourceUtils.getColor(R.color.color_222222))
                binding.contentContainer.setPadding(16.dp, 10.dp, 16.dp, 10.dp)
            }
            // Incomplete members are fetched by uid. Until the callback arrives, the detail views
            // keep whatever the previous bind left in them.
            if (member.isFull()) {
                showMember(member)
            } else {
                val id = member.uid
                l.getMemberInfo(id) {
                    // Skip the result if the holder has been rebound to another member meanwhile
                    if (id == this.member?.uid) {
                        showMember(it)
                    }
                }
            }
            val id = member.uid
            // The report button is hidden on the viewer's own row.
            val isMe = id == ProfileManager.getMyUid()
            if (isMe) {
                binding.reportButton.visibility = View.GONE
            } else {
                binding.reportButton.visibility = View.VISIBLE
            }
            // && binds tighter than ||. The button shows when the viewer is owner and the target
            // is not owner, or when the viewer is admin and the target is neither owner nor admin.
            // For example, an admin viewing another admin sees no button.
            binding.kickOut.isVisible =
                l.isRoomOwner(ProfileManager.getMyUid()) && !l.isRoomOwner(
                    member.uid
                ) || l.isRoomAdmin(ProfileManager.getMyUid()) && !l.isRoomOwner(
                    member.uid
                ) && !l.isRoomAdmin(member.uid)
            // The activity tags are stored as a JSON array string, keyed by the ACTIVITY_TAG value
            // converted to a string.
            val configValue =
                member.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_TAG.value.toString())?.configValue
            var res: List<ActivityTag>? = null
            if (configValue != null) {
                // The anonymous TypeToken subclass keeps the generic List<ActivityTag> type, which
                // Gson needs to parse the elements.
                val listType = object : TypeToken<List<ActivityTag>>() {}.type
                res = fromJson(configValue, listType)
            }
            // A missing config or an empty list hides the label.
            if (res.isNullOrEmpty()) {
                binding.activityLabel.gone()
            } else {
                binding.activityLabel.visible()
                binding.activityLabel.setTags(res)
            }
        }

        private fun showMember(member: RoomMember?) {
            // A null member resets every field to a default, so the row doesn't keep the previous
            // member's data.
            if (member == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.name.text = ""
                binding.genderIcon.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.levelView.setLevel(0)
                binding.vSVipLevel.gone()
                binding.ivRoomRole.gone()
                binding.officialIcon.visibility = View.GONE
            } else {
                binding.avatar.setImageUrl(member.avatarUrl)
                binding.name.text = member.name

                applyNameGradient(member.vipLevel, binding.name)

                // Any sex value other than the FEMALE code gets the male icon.
                binding.genderIcon.setImageResource(
                    if (member.sex != Gender.FEMALE.gender) {
                        R.drawable.common_gender_male_blue_16_ic
                    } else {
                        R.drawable.common_gender_female_pink_16_ic
                    }
                )
                binding.levelView.setLevel(member.level)
                SVipLevelRenderer.render(svipLevel = member.sVipLevel, sVipLevelView = binding.vSVipLevel)

                // The role comes from the controller by uid, not from the member object.
                val role = l.getMemberRole(member.uid)
                when (role) {
                    MemberRoomRole.UNKNOWN -> binding.ivRoomRole.gone()
                    MemberRoomRole.OWNER -> {
                        binding.ivRoomRole.visible()
                        binding.ivRoomRole.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_owner_label_ic)
                    }

                    MemberRoomRole.ADMIN -> {
                        binding.ivRoomRole.visible()
                        binding.ivRoomRole.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_admin_label_ic)
                    }

                    MemberRoomRole.AUDIENCE -> binding.ivRoomRole.gone()
                }
                binding.officialIcon.isVisible = member.isOfficial()
            }

            // From here on, the code runs for null members too, using safe calls with defaults of
            // 0, false or an empty list.
            binding.familyLogoView.bindInfo(member?.familyInfo)

            // The high-potential icon shows only when the viewer check reports an anchor and the
            // member is flagged highPotential.
            anchorInfoListener.checkIsAnchor { isAnchor ->
                binding.highPotentialIcon.isVisible = isAnchor && (member?.highPotential == true)
            }

            if (member?.currencySeller == true) {
                binding.currencySellerIcon.visibility = View.VISIBLE
            } else {
                binding.currencySellerIcon.visibility = View.GONE
            }

            bindBackground(member?.vipLevel ?: 0, binding.ivBg)

            // This uid is taken from the holder's stored member, not from the parameter. Comparing
            // it with the stored member inside the callback reveals whether the holder was rebound
            // in between.
            val boundUid = this.member?.uid
            medalListener.getMedalList(
                scene = member?.vipLevel ?: 0,
                medalIds = member?.medals ?: emptyList()
            ) { medals ->
                // Skip the result if the holder has been rebound to another member meanwhile
                if (boundUid != this.member?.uid) return@getMedalList
                // A null or empty medal result hides the medal view.
                if (medals.isNullOrEmpty()) {
                    binding.vMedalProfile.gone()
                } else {
                    binding.vMedalProfile.visible()
                    binding.vMedalProfile.setMedals(medals)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because the list attaches the row view itself.
        val binding = MemberDetailInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * All binding work is done in updateMember, including the async fetches and their stale-result
     * checks.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: RoomMember) {
        holder.updateMember(item)
    }
}
