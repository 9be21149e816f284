/*
 * Builds the settings panel of a game room and keeps it in step with room state. On view setup it
 * shows or hides rows by the current member's role and by admin permission flags. It then wires
 * the rows to dialogs, routed screens or view-model requests. loadData fills the lock, sound and
 * vibration rows from current values, and observeViewModel updates the lock label, mic-mode label
 * and role-driven visibility from LiveData. Some actions open their own dialog and then close the
 * host through the parent fragment's RoomDetailInfoViewModel. The PK switch is seeded from a
 * global config list, and only a user toggle sends a request.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import click.ClickListenerWrapper
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchGameButton
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.data.LudoSound
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.data.clickSensitiveWordDot
import com.lanlatix.alrivio.room.attr.info.SingleSwitchBtn
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import app.settings.Result2 as Resource
import common.createLazy
import room.model.RoomInfo
import toast.ToastUtil
import viewutil.gone
import viewutil.visible

/**
 * Settings panel hosted inside a parent fragment. View setup, data loading and observation run
 * through the BaseFragment hooks initViews, loadData and observeViewModel.
 */
class GameRoomSettingFragment : BaseFragment(R.layout.fragment_game_room_setting) {
    private val binding by viewBinding(GameRoomSettingFragmentBindingClosure2)

    private val attrViewModel: RoomAttrViewModel by viewModels(factoryProducer = GameRoomSettingFragmentAttrViewModelClosure2)
    private val chatMessageViewModel: ChatMessageViewModel by viewModels(factoryProducer = GameRoomSettingFragmentChatMessageViewModelClosure2)
    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = GameRoomSettingFragmentMemberViewModelClosure2)
    /**
     * Nullable: every use goes through a safe call. When no Ludo view model is returned, sound and
     * vibration clicks do nothing and loadData shows both as off, because null == true is false.
     */
    private val ludoViewModel by createLazy { LudoManager.getLudoViewModel(requireActivity()) }
    /**
     * Taken from the parent fragment's ViewModelStore, so it is the instance the parent holds. It
     * is null when there is no parent fragment, and every dismiss call is then skipped.
     */
    internal val dialogViewModel by createLazy {
        parentFragment?.let { ViewModelProvider(it).get(RoomDetailInfoViewModel::class.java) }
    }

    private val bg: Drawable by createLazy(GameRoomSettingFragmentBgClosure2)

    override fun initViews() {
        super.initViews()
        // The admin check runs first. Any member that is neither admin nor audience gets the lock
        // row and bottom operations shown explicitly instead of the hides done by roleToAdmin or
        // roleToAudience.
        if (memberViewModel.isCurrentUserAdmin()) {
            roleToAdmin()
        } else if (memberViewModel.isCurrentUserAudience()) {
            roleToAudience()
        } else {
            binding.lockItem.visible()
            binding.bottomOpCl.visible()
        }
        binding.lockItem.setOnClickListener(ClickListenerWrapper {
            val joinedRoomInfo = attrViewModel.getJoinedRoomInfo()
            // A true passwordEnabled means the room is locked, so the unlock menu opens. False or
            // missing room info leads to setting a new password instead.
            if (joinedRoomInfo?.passwordEnabled == true) {
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog()
                // The password dialog is shown on the activity's fragment manager rather than
                // childFragmentManager, so it is not owned by this fragment when the host is
                // dismissed.
                dialogViewModel?.dismiss()
            }
        })
        binding.addAdminItem.setOnClickListener(ClickListenerWrapper {
            val activity = activity ?: return@ClickListenerWrapper
            // Created by reflection, which needs a public no-argument constructor. It gets no
            // arguments.
            val fragment: BaseDialogFragment = GameRoomAdminListFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(activity.supportFragmentManager)
            dialogViewModel?.dismiss()
        })
        updateOnMicMode(attrViewModel.fetchOnMicMode())
        // Admins lose the mic-mode row unless the feedingMode permission is on. For example, an
        // admin with feedingMode false sees no row, while any non-admin always keeps it.
        if (!RoomAdminPermissionSetting.feedingMode && memberViewModel.isCurrentUserAdmin()) {
            binding.onMicModeItem.gone()
        }
        binding.onMicModeItem.setOnClickListener(ClickListenerWrapper {
            val fragment: BaseDialogFragment = GameOnMicModeSwitchFragment::class.java.newInstance()
            fragment.arguments = null
            // The mic-mode and chat dialogs go on childFragmentManager and leave the host open,
            // unlike the lock and admin-list actions.
            fragment.show(childFragmentManager)
        })
        if (!RoomAdminPermissionSetting.publicScreenSettings && memberViewModel.isCurrentUserAdmin()) {
            binding.chatItem.gone()
        }
        binding.chatItem.setOnClickListener(ClickListenerWrapper {
            // When this returns true, the click ends and the chat dialog is not opened.
            if (LevelManager.showBreakInvisibleDialog()) {
                return@ClickListenerWrapper
            }
            val fragment: BaseDialogFragment = GameRoomChatSwitchFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        })
        binding.clickSensitiveWordItem.binding.newDot.observeDot(this, clickSensitiveWordDot)
        binding.clickSensitiveWordItem.setOnClickListener(ClickListenerWrapper {
            // The dot is hidden before the activity check, so a click clears it even if the
            // fragment is detached.
            clickSensitiveWordDot.hide()
            val activity = activity ?: return@ClickListenerWrapper
            Router.injector.build(activity, "/sensitiveWord").start()
        })
        binding.blackListItem.setOnClickListener(ClickListenerWrapper {
            val activity = activity ?: return@ClickListenerWrapper
            Router.injector.build(activity, "/blacklist").start()
        })
        // The listener is attached only for owners or when the clearScreen permission is set.
        // Otherwise the row is hidden. roleToAudience also hides it later.
        if (RoomAdminPermissionSetting.clearScreen || memberViewModel.isCurrentUserOwner()) {
            binding.clearScreenItem.setOnClickListener(ClickListenerWrapper {
                val observer = GameRoomSettingFragmentInitViewsClosure7x1(this)
                // Each click starts a new request and a new observation bound to the view
                // lifecycle.
                chatMessageViewModel.clearRoomChat().observe(viewLifecycleOwner) { observer.invoke(it) }
            })
        } else {
            binding.clearScreenItem.gone()
        }
        binding.soundIcon.setOnClickListener(ClickListenerWrapper {
            // toggleSound may return no LiveData; in that case nothing is observed.
            ludoViewModel?.toggleSound()?.let { liveData ->
                val observer = GameRoomSettingFragmentInitViewsClosure8x1(this)
                liveData.observe(viewLifecycleOwner) { observer.invoke(it) }
            }
        })
        binding.vibrationIcon.setOnClickListener(ClickListenerWrapper {
            ludoViewModel?.toggleVibration()?.let { liveData ->
                val observer = GameRoomSettingFragmentInitViewsClosure9x1(this)
                liveData.observe(viewLifecycleOwner) { observer.invoke(it) }
            }
        })
        binding.singlePkLayout.background = bg
        // Programmatic setChecked calls arrive with fromUser false and send no request.
        binding.pkSwitch.checkedChangedListener = (object : SwitchGameButton.OnCheckedChangedListener {
            override fun onCheckedChanged(isChecked: Boolean, fromUser: Boolean) {
                if (fromUser) {
                    // 拿到用户主动操作的事件
                    updateSingleSwitch(isChecked)
                }
            }
        })
        // Runs after the listener is attached; its setChecked calls are filtered out by the
        // fromUser check.
        updatePkInitiate()
    }

    /**
     * Opening starts the background track from scratch when the player reports it stopped, and
     * otherwise resumes it. Closing only pauses, so a later open takes the resume2 branch unless
     * the track was stopped in the meantime.
     */
    internal fun handleMusicPlay(isOpen: Boolean) {
        if (isOpen) {
            if (App.instance.soundPlayer.isStopped(LudoSound.BACKGROUND_MUSIC.soundName)) {
                App.instance.soundPlayer.playWithPriority(
                    LudoSound.BACKGROUND_MUSIC.soundName,
                    SoundType.MUSIC,
                    SoundPriority.HIGH,
                    -1
                )
            } else {
                App.instance.soundPlayer.resume2(LudoSound.BACKGROUND_MUSIC.soundName)
            }
        } else {
            App.instance.soundPlayer.pause2(LudoSound.BACKGROUND_MUSIC.soundName)
        }
    }

    override fun loadData() {
        super.loadData()
        // Only triggers the chat status fetch; its result is not observed in this method.
        chatMessageViewModel.getRoomChatStatus()
        // Uses the cached joined-room info for the first lock label. Later changes arrive through
        // getRoomInfo in observeViewModel.
        attrViewModel.getJoinedRoomInfo()?.let {
            showRoomInfo(it)
        }
        showSoundOpen(ludoViewModel?.isSoundEnabled() == true)
        showVibrationOpen(ludoViewModel?.isVibrationEnabled() == true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null room info is ignored by showRoomInfo, which leaves the lock label as it was.
        attrViewModel.getRoomInfo().observe(viewLifecycleOwner) { roomInfo ->
            showRoomInfo(roomInfo)
        }
        attrViewModel.getOnMicMode().observe(viewLifecycleOwner) { mode ->
            updateOnMicMode(mode)
        }
        // Only hides rows and never re-shows them, so rows hidden for an earlier role stay hidden
        // after any change.
        memberViewModel.getRoleChange().observe(viewLifecycleOwner) { (oldRole, newRole) ->
            when (newRole) {
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }
                MemberRoomRole.AUDIENCE -> {
                    // Becoming audience changes the view only when the old role was admin; any
                    // other old role leaves it as is.
                    if (oldRole == MemberRoomRole.ADMIN) {
                        roleToAudience()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Hides every row group an audience member may not use, including the PK layout.
     */
    private fun roleToAudience() {
        binding.bottomOpCl.gone()
        binding.lockItem.gone()
        binding.clearScreenItem.gone()
        binding.singlePkLayout.gone()
    }

    /**
     * Admins keep the bottom operations but lose lock, admin list, blacklist and PK. The lock row
     * was shown earlier in initViews only for other roles.
     */
    private fun roleToAdmin() {
        binding.lockItem.gone()
        binding.bottomOpCl.visible()
        binding.addAdminItem.gone()
        binding.blackListItem.gone()
        binding.singlePkLayout.gone()
    }

    private fun showRoomInfo(roomInfo: RoomInfo?) {
        if (roomInfo != null) {
            updateLockRoomItem(roomInfo.passwordEnabled)
        }
    }

    /**
     * Two-item menu shown as a child dialog. Only the change-password item also closes the host.
     */
    private fun showUnlockMenu() {
        val dialog = CommonTextActionDialog.Builder()
            .addItem(R.id.id_room_change_password, R.string.room_change_password)
            .addItem(R.id.id_room_unlock, R.string.room_unlock)
            .setListener(object : CommonTextActionDialog.ActionListener {
                override fun onItemClick(actionId: Int) {
                    when (actionId) {
                        R.id.id_room_change_password -> {
                            showSetRoomPasswordDialog(true)
                            dialogViewModel?.dismiss()
                        }
                        R.id.id_room_unlock -> unlockRoom()
                    }
                }
            }).build()
        dialog.show(childFragmentManager, "UnlockMenuDialog")
    }

    private fun unlockRoom() {
        attrViewModel.unlockRoom().observe(viewLifecycleOwner) {
            // When the activity is not a BaseActivity, the result is dropped before the toast is
            // shown.
            val activity = activity as? BaseActivity ?: return@observe
            ToastUtil.showResult(it)
            // On success the label is flipped to unlocked locally, without waiting for a room-info
            // update.
            if (it is Resource.Success<*>) {
                updateLockRoomItem(false)
                activity.showResTipDialog(
                    R.drawable.room_unlock_result_ic,
                    R.string.room_unlocked
                )
            }
        }
    }

    /**
     * The row shows the action the user can take, so a locked room (true) shows the unlock icon
     * and text, and an unlocked room shows lock.
     */
    private fun updateLockRoomItem(locked: Boolean) {
        if (locked) {
            binding.lockIcon.setImageResource(R.drawable.room_game_unlock_ic)
            binding.lockText.text = ResourceUtils.getString(R.string.room_unlock)
        } else {
            binding.lockIcon.setImageResource(R.drawable.room_game_lock_ic)
            binding.lockText.text = ResourceUtils.getString(R.string.room_lock)
        }
    }

    private fun showSetRoomPasswordDialog(isChangePassword: Boolean = false) {
        val activity = activity ?: return
        // The router may return no fragment; nothing is shown then. The flag tells the dialog
        // whether it changes an existing password.
        val fragment = Router.injector.getFragment<BaseDialogFragment>("/room/set_room_password")?.apply {
            arguments = Bundle().apply {
                putBoolean("extra_is_change_password", isChangePassword)
            }
        }
        fragment?.show(activity.supportFragmentManager)
    }

    private fun updateOnMicMode(mode: RoomOnMicMode) {
        // Only Open and Invite set a label; any other mode keeps the current one.
        when (mode) {
            RoomOnMicMode.Open -> binding.onMicModeItem.setLabel(
                ResourceUtils.getString(R.string.room_microphone_open_mode)
            )

            RoomOnMicMode.Invite -> binding.onMicModeItem.setLabel(
                ResourceUtils.getString(R.string.room_microphone_invite_mode)
            )

            else -> {}
        }
    }

    internal fun showSoundOpen(isOpen: Boolean) {
        binding.soundIcon.setImageResource(if (isOpen) R.drawable.room_game_sound_open_ic else R.drawable.room_game_sound_close_ic)
        binding.soundText.text =
            ResourceUtils.getString(if (isOpen) R.string.room_game_sound_on else R.string.room_game_sound_off)
    }

    internal fun showVibrationOpen(isOpen: Boolean) {
        binding.vibrationIcon.setImageResource(if (isOpen) R.drawable.room_game_shock_open_ic else R.drawable.room_game_shock_close_ic)
        binding.vibrationText.text =
            ResourceUtils.getString(if (isOpen) R.string.room_game_shock_on else R.string.room_game_shock_off)
    }

    private fun updatePkInitiate() {
        // Reads only the first string of the config list. A missing list, an empty list or a value
        // such as "0" leave the switch off, and "1" turns it on.
        val pkInSettings = (attrViewModel.getConfigStringList(GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value)
            ?.getOrNull(0))
        if (pkInSettings?.toInt() == 1) {
            binding.pkSwitch.setChecked(true)
        } else {
            binding.pkSwitch.setChecked(false)
        }
    }

    /**
     * Sends the open or close value to the server and hands each result to the closure for that
     * case. The switch is not reset here if the request fails.
     */
    private fun updateSingleSwitch(isChecked: Boolean) {
        if (isChecked) {
            chatMessageViewModel.pkInitiateSetting(SingleSwitchBtn.OpenBtn.value).observe(viewLifecycleOwner) {
                GameRoomSettingFragmentUpdateSingleSwitchClosure.invoke(it)
            }

        } else {
            chatMessageViewModel.pkInitiateSetting(SingleSwitchBtn.CloseBtn.value).observe(viewLifecycleOwner) {
                GameRoomSettingFragmentUpdateSingleSwitchClosure2.invoke(it)
            }
        }
    }

}
