/*
 * Renders one room administrator row in a multi-type list, switching colours, icons and padding
 * between a game-room style and a normal style on each bind. Tapping the row passes the bound
 * member to the member controller. The delete icon asks for confirmation before asking the admin
 * callbacks to remove that uid, and the permission icon opens the permission settings page.
 * Members with incomplete data show defaults until the controller's asynchronous lookup returns,
 * and that result is dropped if the holder has moved on to another member.
 */
package com.lanlatix.alrivio.room.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMember
import density.DensityUtils
import common.LazyFactory
import member.RoomMemberController
import viewbinding.RoomAdminItemBinding
import viewutil.ViewVisibilityUtils

class RoomAdminItemViewBinder(
    val memberClickListener: RoomMemberController,
    val adminOperaListener: RoomAdminCallbacks,
    val gameRoom: Boolean = false
) : BaseItemBinder<RoomMember, RoomAdminItemViewBinder.ViewHolder>() {

    /**
     * Each background is built on first use and then shared by every holder this binder creates,
     * so one drawable instance can be set on many views.
     */
    private val gameBg by LazyFactory.create {
        DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF0CB))
            .cornerRadius(DensityUtils.dp2px(10)).build()
    }
    private val normalBg by LazyFactory.create {
        DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white)).build()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomMember) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = RoomAdminItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: RoomAdminItemBinding) : BaseViewHolder<RoomAdminItemBinding>(binding) {

        /**
         * This is set on every bind, and the click handlers and the lookup callback read it when
         * they run, so they follow the holder as it is recycled.
         */
        private var boundMember: RoomMember? = null

        init {
            binding.root.setOnClickListener {
                val mb = boundMember ?: return@setOnClickListener
                memberClickListener.onMemberClick(mb)
            }
            binding.ivDelete.setOnClickListener {
                // The dialog needs a FragmentActivity's fragment manager, and if the row's view
                // does not resolve to one, the tap does nothing.
                val activity = ViewVisibilityUtils.getActivity(binding.root) as? FragmentActivity
                    ?: return@setOnClickListener
                CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.room_delete_administrator_mes))
                    .setOnPositive {
                        // The uid is read when the user confirms, from whichever member the holder
                        // holds at that moment, not from the member shown when the dialog opened.
                        boundMember?.let { adminOperaListener.onRemoveAdmin(it.uid) }
                    }
                    .setCancelable(true)
                    .build()
                    .show(activity.supportFragmentManager)
            }
        }

        private fun bindUserInfo(user: RoomMember?) {
            // A null member draws the placeholder state: the default avatar, a blank name and the
            // female gender icon.
            if (user == null) {
                binding.avatar.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
                binding.tvName.text = ""
                binding.ivGender.setImageResource(com.lanlatix.alrivio.R.drawable.common_gender_female_pink_16_ic)
            } else {
                binding.avatar.setImageUrl(user.avatarUrl)
                binding.tvName.text = user.name
                // Any sex value other than the female code, including unknown values, shows the
                // male icon.
                binding.ivGender.setImageResource(
                    if (user.sex == Gender.FEMALE.gender) com.lanlatix.alrivio.R.drawable.common_gender_female_pink_16_ic
                    else com.lanlatix.alrivio.R.drawable.common_gender_male_blue_16_ic
                )
            }
        }

        fun bind(roomMember: RoomMember) {
            boundMember = roomMember
            // This listener is replaced on each bind and captures this roomMember directly, unlike
            // the root and delete listeners, which are set once in init.
            binding.ivPermission.setOnClickListener {
                val activity = AppUtil.getCurrentActivity() ?: return@setOnClickListener
                Router.build(activity, "/room/admin_permission_setting")
                    .withLong("admin_uid", roomMember.uid)
                    .withBoolean("is_game_room", gameRoom)
                    .start()
            }
            // Every styled property is set in both branches so that a recycled holder never keeps
            // the other style; horizontal padding is 12dp for game rooms and 16dp otherwise, and
            // vertical padding is always 0.
            if (gameRoom) {
                binding.root.background = gameBg
                binding.ivDelete.setImageResource(R.drawable.room_ludo_administrator_del_ic)
                binding.ivPermission.setImageResource(R.drawable.room_ludo_administrator_permission_setting_ic)
                binding.tvName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))
                binding.root.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0)
            } else {
                binding.root.background = normalBg
                binding.ivDelete.setImageResource(R.drawable.room_administrator_del_ic)
                binding.ivPermission.setImageResource(R.drawable.room_administrator_permission_setting_ic)
                binding.tvName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                binding.root.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0)
            }
            
            // Complete members are drawn at once; others are filled in later by the lookup,
            // showing defaults until then.
            if (roomMember.isFull()) {
                bindUserInfo(roomMember)
            } else {
                // The row is reset first so that a recycled holder does not show the previous
                // member's name and avatar while the lookup is pending.
                bindUserInfo(null)
                val targetUid = roomMember.uid
                memberClickListener.getMemberInfo(targetUid) { roomMemberInfo ->
                    // Skip the result if the holder has been rebound to another member meanwhile
                    val ch = boundMember ?: return@getMemberInfo
                    // Only the uid is compared, so if the holder is rebound to a member with the
                    // same uid, the late result is still applied.
                    if (targetUid == ch.uid) bindUserInfo(roomMemberInfo)
                }
            }
        }
    }
}
