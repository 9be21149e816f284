/*
 * Binds one room member's profile onto an inflated chat-member layout and exposes separate setters
 * for medals, room role and a high-potential icon. updateMemberInfo fills the avatar, name,
 * badges, activity tags, family logo and a name gradient synchronously. It also starts an
 * asynchronous rank-mark lookup whose results arrive through an activity-scoped observer. The
 * shared markRequestId counter lets each updateMemberInfo call cancel the effect of earlier
 * lookups. Avatar taps are forwarded to avatarClick, and both medal setters write to the same
 * vMedalProfile view, so the last one called decides what it shows.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.R
import medal.view.MedalItem
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.MedalSimpleInfo
import com.lanlatix.alrivio.module.profile.data.MedalSimpleInfo as ModuleMedalSimpleInfo
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.rank.RankModule
import com.lanlatix.alrivio.room.anchor.AnchorAvatarHelper
import com.lanlatix.alrivio.room.data.RoomMember
import com.google.gson.reflect.TypeToken
import databinding.ChatMemberInfoBinding
import vip.SVipLevelRenderer
import viewext.getActivity
import viewutil.gone
import viewutil.visible
import level.applyNameGradient

class ChatMemberInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    val binding = ChatMemberInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read at tap time, so it may be assigned or replaced at any point after construction; while
     * null, taps do nothing.
     */
    var avatarClick: (() -> Unit)? = null

    /**
     * Generation counter for mark lookups: each updateMemberInfo call bumps it and each observer
     * keeps the value it started with. Example: call A captures 1, call B captures 2; when A's
     * result arrives, 1 != 2, so it is ignored.
     */
    private var markRequestId = 0

    init {
        binding.avatar.setOnClickListener {
            avatarClick?.invoke()
        }
    }

    /**
     * A null member resets the avatar, name, official icon, level and SVIP view to their defaults.
     * A null member also hides the mark and activity-label views.
     */
    fun updateMemberInfo(member: RoomMember?) {
        // Bumped before the null and no-tag branches, so those calls also silence observers still
        // pending from an earlier member and stop that member's marks reappearing.
        markRequestId++
        if (member == null) {
            binding.mpvMark.gone()
            binding.activityLabel.gone()
            binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            binding.name.text = ""
            binding.officialIcon.visibility = View.GONE
            binding.levelView.setLevel(0)
            binding.vSVipLevel.gone()
        } else {
            binding.avatar.setImageUrl(member.avatarUrl)
            binding.name.text = member.name
            binding.officialIcon.visibility = if (member.isOfficial()) View.VISIBLE else View.GONE
            binding.levelView.setLevel(member.level)
            SVipLevelRenderer.render(member.sVipLevel, binding.vSVipLevel)
            if (member.tagIds.isEmpty()) {
                binding.mpvMark.gone()
            } else {
                // Marks are observed against the host activity, so each call with tags adds
                // another observer that stays until the activity is destroyed. Only the observer
                // from the latest call updates the view. An empty result hides the mark view.
                val requestId = markRequestId
                val lifecycleOwner = binding.root.getActivity()
                // If no ComponentActivity is found or no rank view model is returned, nothing is
                // observed and the mark view is left as it was.
                if (lifecycleOwner is ComponentActivity) {
                    RankModule.getRankViewModel(lifecycleOwner)?.getMembers(
                        member.uid, member.tagIds
                    )
                        ?.observe(lifecycleOwner) { marks ->
                            if (requestId != markRequestId) return@observe
                            if (marks.isEmpty()) binding.mpvMark.gone()
                            // Show at most three marks
                            if (marks.isNotEmpty()) binding.mpvMark.setMarks(
                                marks.take(3),
                                true
                            ).also {
                                binding.mpvMark.visible()
                            }
                        }
                }
            }

            // Activity tags are stored under the decor type's numeric value as a string key,
            // holding a JSON array. The TypeToken keeps the List element type for Gson. A missing
            // entry, a null config value or an empty list all hide the label.
            val activityTag = member.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_TAG.value.toString())
            val activityTagStr = activityTag?.configValue
            val activityTagList: List<ActivityTag>? =
                if (activityTagStr != null) activityTagStr.fromJson<List<ActivityTag>>(object :
                    TypeToken<List<ActivityTag>>() {}.type) else null
            if (activityTagList.isNullOrEmpty()) {
                binding.activityLabel.gone()
            } else {
                binding.activityLabel.visible()
                binding.activityLabel.setTags(activityTagList)
            }
        }
        // Also runs for a null member with level 0, so the name styling is reset along with the
        // other fields.
        val vipLevel = member?.vipLevel ?: 0
        applyNameGradient(vipLevel, binding.name)

        val currentUser = ProfileManager.getMyUserInfo()
        // Both conditions must hold; a missing current user or member makes the comparisons false,
        // which hides the icon.
        val onNewTag =
            currentUser?.whitelistForNewTag == true && member?.showNewTag == true
        binding.newTagIcon.visibility = if (onNewTag) View.VISIBLE else View.GONE
        binding.currencySellerIcon.visibility =
            if (member?.currencySeller == true) View.VISIBLE else View.GONE
        binding.familyLogoView.bindInfo(member?.familyInfo)
    }

    /**
     * Null and empty lists are treated alike and hide the medal row.
     */
    fun updateMedals(medals: List<MedalItem>?) {
        if (medals.isNullOrEmpty()) {
            binding.vMedalProfile.gone()
        } else {
            binding.vMedalProfile.visible()
            binding.vMedalProfile.setMedals(medals)
        }
    }

    /**
     * Covers all four roles; audience and unknown both hide the role icon. The drawables come from
     * the room module's R, not the app's.
     */
    fun updateRoomRole(roomRole: MemberRoomRole) {
        when (roomRole) {
            MemberRoomRole.OWNER -> {
                binding.ivRoomRole.visible()
                binding.ivRoomRole.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_owner_label_ic)
            }
            MemberRoomRole.ADMIN -> {
                binding.ivRoomRole.visible()
                binding.ivRoomRole.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_admin_label_ic)
            }
            MemberRoomRole.AUDIENCE -> binding.ivRoomRole.gone()
            MemberRoomRole.UNKNOWN -> {
                binding.ivRoomRole.gone()
            }
        }
    }

    /**
     * Same hide-on-null-or-empty rule as updateMedals, on the same view.
     */
    fun updateSimpleMedals(medals: List<MedalSimpleInfo>?) {
        if (medals.isNullOrEmpty()) {
            binding.vMedalProfile.gone()
        } else {
            binding.vMedalProfile.visible()
            // The medal view takes the module's copy of the same medal fields.
            binding.vMedalProfile.setSimpleMedals(medals.map { ModuleMedalSimpleInfo(it.medalId, it.url, it.dynamicUrl) })
        }
    }

    /**
     * The click listener is set even when the icon is hidden. It holds this member, so a tap
     * previews that member's avatar URL, which may be null.
     */
    fun updateHighPotential(showHighPotential: Boolean, member: RoomMember?) {
        binding.highPotentialIcon.visibility =
            if (showHighPotential && member?.highPotential == true) View.VISIBLE else View.GONE
        binding.highPotentialIcon.setOnClickListener {
            AnchorAvatarHelper.preview(member?.avatarUrl)
        }
    }
}
