/*
 * Shows the joined room's cover, name, ID and member count, a follow button, and a mic-mode
 * switcher, and keeps them current from several view models. initViews wires the click handlers
 * and decides whether the switcher is visible. loadData fills the views once, and observeViewModel
 * applies later updates from member count, role changes, follow status, room info and mic-mode
 * results. The followed field is written only by follow-status results and read by the follow
 * button's click handler to choose between follow and unfollow. After a failed mic-mode change,
 * the switcher is reset to the seat model's current mode and a toast explains the failure.
 */
package com.lanlatix.alrivio.room.attr.info

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.setting.RoomMicModeSwitchFragment
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import common.LazyFactory
import app.settings.Result2 as Resource
import databinding.FragmentRoomInfoBinding
import room.model.RoomInfo
import toast.ToastUtil
import viewutil.hide
import viewutil.show

class RoomInfoFragment : BaseFragment(R.layout.fragment_room_info) {

    private val binding by fragmentViewBinding(FragmentRoomInfoBinding::bind)

    /**
     * The default viewModels owner is this fragment, so this instance is not shared with other
     * fragments.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private val followViewModel by LazyFactory.activity { FollowModule.getFollowViewModel(requireActivity()) }

    private val memberViewModel by viewModels<RoomMemberViewModel>(
        factoryProducer = RoomInfoFragmentMemberViewModelClosure2
    )

    /**
     * The owner is the activity, so mic-mode state and results are shared with anything else in
     * the activity that uses this view model.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = RoomInfoFragmentRoomSeatViewModelClosure3
    )

    /**
     * A new intent refreshes the displayed data through the same path as the first load.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    /**
     * Starts false, so until a follow-status result arrives a click on the button sends a follow
     * request.
     */
    private var followed = false

    override fun initViews() {
        binding.root.setOnClickListener {
            RoomDetailInfoFragment().show(childFragmentManager)
            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.ROOM_INFO)
        }

        binding.followBtn.setOnClickListener {
            // When there is no current user ID, the click does nothing and no stat is reported.
            memberViewModel.getCurrentUserId()?.let {
                if (followed) {
                    unfollowUser(it)
                    RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.CLOSE)
                } else {
                    followUser(it)
                    RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.OPEN)
                }
            }
        }
        // This sets visibility from role and config first; the admin-permission check below may
        // then override it.
        showRoomTypeSwitcher(true)
        // 这里是配置“是否有该功能”的配置
        val canProtect = attrViewModel.isConfigEnabled(
            GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG
        )
        // When the admin flag is on but the global config is off, neither branch runs, and the
        // result of showRoomTypeSwitcher stands. For a non-admin owner both branches are skipped.
        if (!RoomAdminPermissionSetting.roomType && memberViewModel.isCurrentUserAdmin()) {
            // 配置成 管理员没有房间切换权限
            binding.roomTypeSwitcher.hide()
        } else if (RoomAdminPermissionSetting.roomType && memberViewModel.isCurrentUserAdmin() && canProtect) {
            // 配置成 管理员有房间切换权限，并且Global开启
            binding.roomTypeSwitcher.show()
        }
    }

    override fun loadData() {
        showRoomInfo(attrViewModel.getJoinedRoomInfo())
        showMemberCount(memberViewModel.getRoomId())
        // Owners skip the follow check, and the Success handler in observeViewModel also ignores
        // results for owners.
        if (!memberViewModel.isCurrentUserOwner()) {
            memberViewModel.getCurrentUserId()?.let {
                followViewModel?.checkFollowed(it)
            }
        }
    }

    override fun observeViewModel() {
        memberViewModel.run {
            memberCountLiveData.observe(viewLifecycleOwner) {
                showMemberCount(it)
            }
            // Only ADMIN and AUDIENCE change the switcher; any other role leaves it as it was.
            getRoleChange().observe(this@RoomInfoFragment) {
                when(it.second) {
                    MemberRoomRole.ADMIN -> {
                        showRoomTypeSwitcher(true)
                    }
                    MemberRoomRole.AUDIENCE -> {
                        showRoomTypeSwitcher(false)
                    }
                    else -> {}
                }
            }
        }

        followViewModel?.let { viewModel ->
            viewModel.getFollowStatus().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Resource.Success -> {
                        if (!memberViewModel.isCurrentUserOwner()) {
                            // Results are applied only when the ID matches the current user, so
                            // status updates for other users do not change this button.
                            val (id, f) = result.data
                            if (id == memberViewModel.getCurrentUserId()) {
                                updateFollowed(f)
                            }
                        }
                    }
                    is Resource.Failure -> {
                        ToastUtil.showFailure(result)
                    }
                    else -> {
                    }
                }
            }
        }

        attrViewModel.getRoomInfo().observe(viewLifecycleOwner) { info ->
            showRoomInfo(info)
        }

        // The emitted value is not used; the switcher always re-reads the mode from
        // getRoomMicModes.
        roomSeatViewModel.micModeLayout.observe(viewLifecycleOwner) {
            // 更新model切换布局
            updateRoomTypeSwitcher()
        }
        roomSeatViewModel.micModeResult.observe(viewLifecycleOwner) {
            handleChangeMicModeResult(it.first, it.second)
        }
    }

    private fun showMemberCount(memberCount: Long) {
        binding.memberCountTv.text = memberCount.toString()
    }

    private fun showRoomInfo(info: RoomInfo?) {
        info?.let {
            binding.roomCover.setImageUrl(it.roomCoverUrl)
            binding.roomNameTv.text = it.roomName
            binding.roomIdTv.text = ResourceUtils.getString(R.string.room_attr_room_id, it.roomId)
        }
    }

    private fun followUser(userId: Long) {
        followViewModel?.follow(userId, FollowOpFrom.ROOM_PAGE)
            ?.observe(viewLifecycleOwner, RoomInfoFragmentFollowUserClosure)
    }

    private fun unfollowUser(userId: Long) {
        followViewModel?.unfollow(userId, FollowOpFrom.ROOM_PAGE)
            ?.observe(viewLifecycleOwner, RoomInfoFragmentUnfollowUserClosure)
    }

    private fun showRoomTypeSwitcher(any: Boolean) {
        val canProtect = attrViewModel.isConfigEnabled(
            GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG
        )
        // The switcher needs all three: the caller's flag, an owner or admin user, and the enabled
        // config. Otherwise it is hidden, so passing false always hides it.
        if (any && memberViewModel.isCurrentUserOwnerOrAdmin() && canProtect) {
            binding.roomTypeSwitcher.show()
            updateRoomTypeSwitcher()
            // The listener is set again each time the switcher is shown. The dialog goes on the
            // activity's fragment manager, and nothing opens when the fragment is detached.
            binding.roomTypeSwitcher.setOnClickListener {
                activity?.run {
                    RoomMicModeSwitchFragment().show(supportFragmentManager)
                }
            }
        } else {
            binding.roomTypeSwitcher.hide()
        }
    }

    private fun updateRoomTypeSwitcher() {
        // With no mode data yet, the switcher shows ROOM_MIC_NORMAL.
        val mode = roomSeatViewModel.getRoomMicModes()?.first ?: RoomMicMode.ROOM_MIC_NORMAL
        binding.roomTypeSwitcher.setMicMode(mode, true)
    }

    private fun updateFollowed(followed: Boolean) {
        // The stored state drives the next click on followBtn, so it must be set before the click
        // can happen again.
        this.followed = followed
        if (this.followed) {
            binding.followBtn.visibility = View.GONE
        } else {
            binding.followBtn.visibility = View.VISIBLE
        }

        binding.followBtn.setImageResource(if (followed) com.lanlatix.alrivio.R.drawable.follow_unfollowed_circle_blue_28_ic else com.lanlatix.alrivio.R.drawable.follow_followed_circle_blue_28_ic)
    }

    private fun handleChangeMicModeResult(mode: RoomMicMode, result: Int?) {
        // This runs before the result check, so with YoutubeModule disabled the switcher is hidden
        // even after a successful change.
        if (!YoutubeModule.isEnabled()) showRoomTypeSwitcher(false)
        // 0 表示切换成功
        if (result == 0) {
            return
        }
        // On failure, the switcher shows the seat model's current mode again; when no mode data
        // exists, it keeps whatever it showed.
        roomSeatViewModel.getRoomMicModes()?.let {
            // 切换回上一次模式
            binding.roomTypeSwitcher.setMicMode(it.first, false)
        }
        // Only a failed switch to ROOM_MIC_VIDEO_ROOM separates the codes. For example, mode
        // ROOM_MIC_VIDEO_ROOM with result 2 shows the level-limit toast with the number from
        // getVideoRoomLevelLimit, and with result 5 or null it shows the generic video failure.
        // Any other target mode shows the chat failure toast whatever the code.
        when(mode) {
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> {
                when(result) {
                    // 等级不足
                    2 -> {
                        ToastUtil.showToast(ResourceUtils.getString(
                            R.string.room_type_change_to_video_fail_level_limit, YoutubeModule.getVideoRoomLevelLimit().toString()))
                    }
                    // 团战PK中
                    3 -> {
                        ToastUtil.showToast(ResourceUtils.getString(
                            R.string.room_type_change_to_video_fail_team_pk))
                    }
                    else -> {
                        ToastUtil.showResToast(R.string.room_type_change_to_video_fail)
                    }
                }
            }
            else -> {
                ToastUtil.showResToast(R.string.room_type_change_to_chat_fail)
            }
        }
    }
}
