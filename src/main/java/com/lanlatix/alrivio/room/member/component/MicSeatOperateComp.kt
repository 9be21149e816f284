/*
 * Drives the operation buttons of a mic-seat member dialog: mute or unmute, listen or invite, lock
 * or unlock, kick out of the room, and remove from a Ludo match, all for one user and one seat
 * index. On create it renders once from the seat view model's current seat, then re-renders each
 * time allMicSeats emits an entry for this seat. Clicks go through RoomSeatViewModel.seatOperate,
 * RoomMemberViewModel.kickOutRoom or the Ludo controller's kickGameMatching, and most first let
 * LevelManager.showBreakInvisibleDialog stop the click. updateOperateLayout picks the visible rows
 * from the seat state, the dialog source, the Ludo creator state and the admin permission
 * settings.
 */
package com.lanlatix.alrivio.room.member.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import com.lanlatix.alrivio.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.MicSeatStatus
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Rlt
import common.fastLazy as lazyFast
import databinding.MicSeatOperateBinding
import app.ludo2.LudoGameController as LudoViewModel
import toast.ToastUtil
import viewutil.hide
import viewutil.show

/**
 * uid is the member the buttons act on, and micIndex is the seat whose state drives the labels. A
 * null dialogSource takes the non-Ludo path in updateOperateLayout.
 */
class MicSeatOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MicSeatOperateBinding,
    val uid: Long,
    val micIndex: MicIndex,
    private val dialogSource: MemberInfoDialogSource?
) : ViewComponent(lifecycleOwner) {

    internal val seatViewModel: RoomSeatViewModel by viewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    /**
     * Resolved through lazyFast from the current activity. When it is null, the remove-game click
     * does nothing.
     */
    private val ludoViewModel: LudoViewModel? by lazyFast { activity?.let { LudoManager.getLudoViewModel(it) } }

    /**
     * initViews renders from the current seat before the observer is attached, so the labels are
     * set even before allMicSeats emits.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        // With no seat info for this index, nothing is rendered here and the binding keeps its
        // defaults until the observer delivers a seat.
        seatViewModel.getSeatInfoByIndex(micIndex)?.let { updateOperateLayout(it) }
        binding.tvMuteUnmute.setOnClickListener {
            if (LevelManager.showBreakInvisibleDialog()) return@setOnClickListener
            // The state is read at click time, not taken from the label. A missing seat counts as
            // unmuted, so MIC_MUTE is sent.
            if (seatViewModel.getSeatInfoByIndex(micIndex)?.isMute() == true) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, micIndex, uid)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_MUTE, micIndex, uid)
            }
        }
        binding.tvListenInviteOnMic.setOnClickListener {
            // The toast does not stop the click: an admin without the off-mic permission still
            // reaches the listen or invite request below, and the invisibility check runs only after
            // the toast.
            if (!RoomAdminPermissionSetting.kickTheUserOffTheMic && memberViewModel.isCurrentUserAdmin()) {
               ToastUtil.showToast(R.string.common_no_permission)
            }
            if (LevelManager.showBreakInvisibleDialog()) return@setOnClickListener
            // This is the same test the label uses in updateOperateLayout: a target already on
            // this seat gets MIC_LISTEN, and anyone else gets an invite.
            if (seatViewModel.getSeatInfoByIndex(micIndex)?.micUid == uid) {
                if (PKSeatsTemplate.isPkSeat(micIndex)) {
                    // The tip differs when the target is the current user, who is leaving their
                    // own PK seat, from when another member is being moved off it.
                    val tip = if (uid == ProfileManager.getMyUid()) {
                        ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_leave_mic_tip)
                    } else {
                        ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_kick_mic_tip)
                    }
                    CommonDialog.CommonDialogBuilder()
                        .setMessage(tip)
                        .setShowDefaultCancel(true)
                        .setOnPositive {
                            // On a PK seat, MIC_LISTEN is sent only from the confirmation dialog's
                            // positive button.
                            seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, uid)
                        }
                        .setThemeColor(CommonThemeColor.PINK.value)
                        .setShowDefaultCancel(true)
                        .show(fragmentManager)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, uid)
                }
            } else {
                // For MIC_OFF the invite goes to the index from getCurrentMicIndex() instead. No
                // invite is sent when that is null.
                if (micIndex == MicIndex.MIC_OFF) {
                    seatViewModel.getCurrentMicIndex()?.let {
                        seatViewModel.seatOperate(MicOperate.MIC_INVITE, it, uid)
                    }
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_INVITE, micIndex, uid)
                }
            }
        }
        binding.opRemoveGame.setOnClickListener {
            // The returned result is observed with viewLifecycleOwner. On success the hosting
            // dialog is dismissed, and on any other result a failure toast is shown.
            ludoViewModel?.kickGameMatching(micIndex.index, uid)?.let {
                it.observe(viewLifecycleOwner) { res ->
                    if (res is Rlt.Success) {
                        // Copying the property into a local val lets the is-check smart-cast it
                        // before dismiss().
                        val fragment = fragment
                        if (fragment is BaseDialogFragment) fragment.dismiss()
                    } else {
                        ToastUtil.showRltFailedToast(res)
                    }
                }
            }
        }
        binding.tvLockUnlock.setOnClickListener {
            if (LevelManager.showBreakInvisibleDialog()) return@setOnClickListener
            // A missing seat counts as unlocked, so the lock path runs.
            if (seatViewModel.getSeatInfoByIndex(micIndex)?.isLock() == true) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, micIndex, uid)
            } else {
                // Locking a PK seat needs confirmation, while unlocking never does.
                if (PKSeatsTemplate.isPkSeat(micIndex)) {
                    CommonDialog.CommonDialogBuilder()
                        .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_kick_mic_tip))
                        .setOnPositive {
                            seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, uid)
                        }
                        .setThemeColor(CommonThemeColor.PINK.value)
                        .setShowDefaultCancel(true)
                        .show(fragmentManager)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, uid)
                }
            }
        }
        binding.opKickOut.setOnClickListener {
            if (LevelManager.showBreakInvisibleDialog()) return@setOnClickListener
            val msg: String
            // The theme starts white and switches to pink only for PK seats, together with the PK
            // message.
            var kickThemeStyle = CommonThemeColor.WHITE.value
            if (PKSeatsTemplate.isPkSeat(micIndex)) {
                msg = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_kick_mic_tip)
                kickThemeStyle = CommonThemeColor.PINK.value
            } else {
                msg = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_kick_out_user_tip)
            }

            CommonDialog.CommonDialogBuilder()
                .setMessage(msg)
                .setOnPositive {
                    doKickOutRoom(uid)
                }
                .setOnNegative {

                }
                .setShowDefaultCancel(true)
                .setThemeColor(kickThemeStyle)
                .build()
                .show(fragmentManager, "KickOutDialog")

        }
    }

    /**
     * Only failures get UI here. RoomCantKickAntiKickError shows a message dialog with the error's
     * msg, and any other failure shows a toast. A success shows nothing from this method.
     */
    internal fun doKickOutRoom(uid: Long) {
        memberViewModel.kickOutRoom(uid).observe(viewLifecycleOwner) {
            if (it is Rlt.Failure) {
                if (it.error is RoomCantKickAntiKickError) {
                    CommonDialog.CommonDialogBuilder()
                        .setMessage(it.error.msg)
                        .setShowDefaultCancel(false)
                        .build()
                        .show(fragmentManager)
                } else {
                    ToastUtil.showRltFailedToast(it)
                }
            }
        }
    }

    private fun observeViewModel() {
        // seatMap is keyed by micIndex.index. When an emission has no entry for this seat it is
        // ignored, and the last rendered layout stays.
        seatViewModel.allMicSeats.observe(viewLifecycleOwner) { seatMap ->
            val seat = seatMap[micIndex.index] ?: return@observe
            updateOperateLayout(seat)
        }
    }

    /**
     * Rendering runs in order: the base visibility from seat validity, then the labels, then the
     * source- and permission-based hiding. Later steps only hide, except the kick-out show in the
     * Ludo matching branch, which the permission check right after it can undo.
     */
    internal fun updateOperateLayout(seatInfo: MicSeatInfo) {
        // An invalid index hides the mute and lock rows, but the listen or invite label below is
        // still set.
        if (seatInfo.isMicIndexInvalid()) {
            binding.opMuteLayout.hide()
            binding.opLockLayout.hide()
        } else {
            binding.opMuteLayout.show()
            binding.opLockLayout.show()
            binding.tvMuteUnmute.text = ResourceUtils.getString(
                if (seatInfo.micStatus == MicSeatStatus.MUTE.status) {
                    R.string.common_un_mute
                } else {
                    R.string.common_mute
                }
            )
            binding.tvLockUnlock.text = ResourceUtils.getString(
                if (seatInfo.micStatus == MicSeatStatus.LOCK.status) {
                    R.string.common_un_lock
                } else {
                    R.string.common_lock
                }
            )
        }
        binding.tvListenInviteOnMic.text = ResourceUtils.getString(
            if (seatInfo.micUid == uid) R.string.common_listen else R.string.common_invite
        )
        // In Ludo matching, the lock and listen rows are always hidden. For example, a game
        // creator who is an admin while kickTheUserOffTheMic is false still loses the remove-game
        // row, and a non-creator never sees it.
        if (dialogSource == MemberInfoDialogSource.LudoMatchingMic) {
            binding.opLockLayout.hide()
            binding.opListenLayout.hide()
            if (LudoManager.getGameInfo()?.amIGameCreator() == true) {
                if (!RoomAdminPermissionSetting.kickTheUserOffTheMic && memberViewModel.isCurrentUserAdmin()) {
                    binding.opRemoveGameLayout.hide()
                } else {
                    binding.opRemoveGameLayout.show()
                }
            } else {
                binding.opRemoveGameLayout.hide()
            }
            if (LudoManager.getGameInfo()?.gameCreator == uid) {
                // 游戏房主不允许被踢出房间
                binding.opKickOut.hide()
            } else {
                binding.opKickOut.show()
            }
            if (!RoomAdminPermissionSetting.kickTheUserOutOfTheRoom && memberViewModel.isCurrentUserAdmin()) {
                binding.opKickOut.hide()
            }
            if (!RoomAdminPermissionSetting.bannedWheat && memberViewModel.isCurrentUserAdmin()) {
                binding.opMuteLayout.hide()
            }
            // The early return skips the general admin rules below, so matching mode applies only
            // the permission checks above.
            return
        }

        // This hides the opRemoveGame button itself, not its layout, and then falls through to the
        // admin rules.
        if (dialogSource == MemberInfoDialogSource.LudoGameMic) {
            binding.opLockLayout.hide()
            binding.opListenLayout.hide()
            binding.opKickOut.hide()
            binding.opRemoveGame.hide()
        }
        // Each admin rule fires only when the current user is an admin and the matching setting is
        // false, so non-admins keep these rows. An admin with bannedWheat false loses both the
        // mute and the lock rows.
        if (!RoomAdminPermissionSetting.bannedWheat && memberViewModel.isCurrentUserAdmin()) {
            binding.opMuteLayout.hide()
            binding.opLockLayout.hide()
        }
        if (!RoomAdminPermissionSetting.kickTheUserOutOfTheRoom && memberViewModel.isCurrentUserAdmin()) {
            binding.opKickOut.hide()
        }
        if (!RoomAdminPermissionSetting.kickTheUserOffTheMic && memberViewModel.isCurrentUserAdmin()) {
            binding.opListenLayout.hide()
        }
    }
}
