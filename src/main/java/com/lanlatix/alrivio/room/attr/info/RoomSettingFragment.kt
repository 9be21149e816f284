/*
 * Builds the room settings screen that sits inside a parent fragment. Each entry is shown or
 * hidden by whether the current user is owner or admin and by the flags in
 * RoomAdminPermissionSetting. initViews sets visibility and click handlers, and loadData fills the
 * screen at once from the cached joined room. observeViewModel then keeps the room info, mic mode,
 * mic layout and on-mic mode in step with LiveData from the view models. Most entries open a
 * dialog, and several then dismiss the parent through its RoomDetailInfoViewModel. Server changes
 * such as cover, effect switches, super mic, PK and unlock go through view model calls whose
 * LiveData results are observed with viewLifecycleOwner, so callbacks stop once the view is
 * destroyed.
 */
package com.lanlatix.alrivio.room.attr.info

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.CheckableListItem
import com.lanlatix.frame.commonui.widget.CommonBottomListDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.admin.RoomAdminListFragment
import com.lanlatix.alrivio.room.attr.data.clickMicModeDot
import com.lanlatix.alrivio.room.attr.data.clickSensitiveWordDot
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.alrivio.room.attr.setting.RoomChatSwitchFragment
import com.lanlatix.alrivio.room.attr.setting.RoomMicLayoutSelectFragment
import com.lanlatix.alrivio.room.attr.setting.RoomMicModeSwitchFragment
import com.lanlatix.alrivio.room.attr.setting.RoomNameEditFragment
import com.lanlatix.alrivio.room.attr.setting.RoomNoticeEditFragment
import com.lanlatix.alrivio.room.attr.setting.RoomOnMicModeSwitchFragment
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.stat.RoomSettingStatEvent
import com.lanlatix.alrivio.room.theme.RoomThemePanelFragment
import app.settings.Result2 as Resource2
import common.createLazy as lazyInit
import databinding.FragmentRoomSettingBinding
import roomdata.GlobalConfigTypes
import room.model.RoomInfo
import roomdata.SuperMicConfig
import toast.ToastUtil
import viewutil.hide
import viewutil.setVisible
import viewutil.show

class RoomSettingFragment : BaseFragment(R.layout.fragment_room_setting) {
    private val binding: FragmentRoomSettingBinding by viewBinding(RoomSettingFragmentBindingClosure2)

    /**
     * Scoped to this fragment, so this instance gets its own RoomAttrViewModel from the given
     * factory.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel>(
        factoryProducer = RoomSettingFragmentAttrViewModelClosure2
    )
    /**
     * Activity-scoped, so chat state and chat calls are shared with other fragments of the same
     * activity.
     */
    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel>(
        factoryProducer = RoomSettingFragmentChatMessageViewModelClosure2
    )
    /**
     * The owner is the activity, so this resolves the same instance that activity-level fragments
     * see; requireActivity throws if the fragment is not attached when first used.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = RoomSettingFragmentRoomSeatViewModelClosure3
    )
    /**
     * Fragment-scoped; its owner and admin checks decide most visibility in this class.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel>(
        factoryProducer = RoomSettingFragmentMemberViewModelClosure2
    )

    /**
     * Null when there is no parent fragment, and every dismiss call below uses a safe call, so the
     * screen still works standalone. ViewModelProvider with the parent as owner returns the
     * parent's own instance, which lets this fragment close it.
     */
    internal val dialogViewModel: RoomDetailInfoViewModel? by lazyInit {
        parentFragment?.let { ViewModelProvider(it).get(RoomDetailInfoViewModel::class.java) }
    }

    /**
     * Lazy, so it is built on first access, which is the addObserver call in initViews; it is
     * therefore bound to the activity result registry before any tap can launch it.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazyInit {
        RoomSettingFragmentSelectImageObserverClosure2x1(this, requireActivity().activityResultRegistry)
    }

    override fun initViews() {
        super.initViews()
        // Items below are only available to the room owner.
        if (!memberViewModel.isCurrentUserOwner()) {
            binding.u.hide()
            binding.v.root.hide()
            binding.y.hide()
            binding.z.hide()
            binding.j.hide()
            binding.s.hide()
            binding.o.hide()
            binding.b.hide()
            binding.d.hide()
            binding.g.hide()
        }
        binding.t.setOnClickListener {
            selectImageObserver.launch()
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_COVER)
        }
        // Done inside initViews, so the observer follows this fragment's lifecycle before the
        // listener above can ever run.
        lifecycle.addObserver(selectImageObserver)
        binding.h.setOnClickListener {
            RoomNameEditFragment().show(childFragmentManager)
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_NAME)
        }
        binding.v.b.setOnClickListener {
            RoomNoticeEditFragment().show(childFragmentManager)
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_ANNOUNCEMENT)
        }
        binding.v.c.text = ResourceUtils.getString(R.string.room_notice)

        updateMicModeEntrance()

        // Hidden only for an admin while feedingMode is off; the label is still filled on the next
        // line so it is correct whenever the entry shows.
        if (!RoomAdminPermissionSetting.feedingMode && memberViewModel.isCurrentUserAdmin()) {
            binding.r.hide()
        }
        // Gives the first label; later changes arrive through the getOnMicMode observer in
        // observeViewModel.
        updateOnMicMode(attrViewModel.fetchOnMicMode())
        binding.r.setOnClickListener {
            RoomOnMicModeSwitchFragment().show(childFragmentManager)
        }

        // The owner always keeps this entry; any other user keeps it only while
        // publicScreenSettings is on.
        if (!memberViewModel.isCurrentUserOwner() && !RoomAdminPermissionSetting.publicScreenSettings) {
            binding.c.hide()
        }
        binding.c.setOnClickListener {
            // An invisible member is asked first whether to stay invisible; the switch is not opened.
            if (LevelManager.showBreakInvisibleDialog()) return@setOnClickListener
            RoomChatSwitchFragment().show(childFragmentManager)
        }
        binding.x.setOnClickListener {
            // The dot is cleared before the activity null check, so it clears even if navigation
            // cannot start.
            clickSensitiveWordDot.clearSensitiveWordDot()
            val activity = activity ?: return@setOnClickListener
            Router.build(activity, "/sensitiveWord").start()
        }
        binding.w.observeDot(this, clickSensitiveWordDot)
        // The VIP mic config is requested on each tap, not up front, and each tap adds a fresh
        // observer bound to the view lifecycle.
        binding.y.setOnClickListener {
            roomSeatViewModel.getVipMicConfig()
                .observe(viewLifecycleOwner, Observer(RoomSettingFragmentInitViewsClosure7x1(this@RoomSettingFragment)))
        }

        binding.f.checkChangedListener = (object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean, fromUser: Boolean) {
                // Changes with fromUser false are ignored, so only a user toggle reaches
                // updateSingleSwitch and sends a request.
                if (fromUser) {
                    updateSingleSwitch(checked)
                }
            }
        })
        // Runs after the listener is installed and sets the first state from the global PK config.
        updatePkInitiate()

        binding.b.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router.build(activity, "/blacklist").start()
        }

        binding.e.setOnClickListener {
            showEffectSettingDialog()
        }

        // The click listener is attached only when the entry stays visible: for the owner, or for
        // others while playMusic is on.
        if (!memberViewModel.isCurrentUserOwner() && !RoomAdminPermissionSetting.playMusic) {
            binding.p.hide()
        } else {
            binding.p.setOnClickListener {
                val activity = activity ?: return@setOnClickListener
                val fragment = Router.getFragment("/music/room") as BaseDialogFragment?
                fragment?.arguments = Bundle().apply {
                    putInt("extra_source", 2)
                }
                // Shown on the activity's fragment manager, not childFragmentManager, so the panel
                // outlives this fragment when the parent is dismissed on the next lines.
                fragment?.show(activity.supportFragmentManager)
                RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_MUSIC)
                dialogViewModel?.dismiss()
            }
        }

        // Re-evaluates the chat-clearing entry after the blanket non-owner hiding at the start of
        // initViews: the owner sees it, admins see it only with clearScreen on, everyone else
        // never.
        if (memberViewModel.isCurrentUserOwner()) {
            binding.d.show()
        } else if (memberViewModel.isCurrentUserAdmin() && RoomAdminPermissionSetting.clearScreen) {
            binding.d.show()
        } else {
            binding.d.hide()
        }
        binding.d.setOnClickListener {
            chatMessageViewModel.clearRoomChat()
                .observe(viewLifecycleOwner, Observer(RoomSettingFragmentInitViewsClosure12x1(this)))
        }

        binding.z.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            RoomThemePanelFragment().show(activity.supportFragmentManager)
            dialogViewModel?.dismiss()
        }

        binding.j.setOnClickListener {
            val roomInfo = attrViewModel.getJoinedRoomInfo()
            // A null room info counts as unlocked. A locked room opens the change or unlock menu,
            // while an unlocked one opens the set-password dialog and closes the parent.
            if (roomInfo != null && roomInfo.passwordEnabled) {
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog()
                dialogViewModel?.dismiss()
            }
        }

        binding.s.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            RoomAdminListFragment().show(activity.supportFragmentManager)
            dialogViewModel?.dismiss()
        }

        if (!memberViewModel.isCurrentUserOwner() && !RoomAdminPermissionSetting.roomType) {
            binding.l.hide()
        }
        binding.l.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            RoomMicLayoutSelectFragment().show(activity.supportFragmentManager)
            dialogViewModel?.dismiss()
        }
        // The first layout label comes from RoomManager when it has modes; later values come from
        // micModeLayout.
        RoomManager.getMicModes()?.let { updateMicLayout(it.second) }
    }

    /**
     * Decides the mic mode entry. The owner always gets it, an admin only with micPattern on, and
     * any other user never. For example, an admin with micPattern off reaches showMicMode(false).
     */
    private fun updateMicModeEntrance() {
        if (memberViewModel.isCurrentUserOwnerOrAdmin()) {
            if (RoomAdminPermissionSetting.micPattern || !memberViewModel.isCurrentUserAdmin()) {
                showMicMode(true)
                val pair = roomSeatViewModel.getRoomMicModes()
                updateMicMode(pair?.first)
            } else {
                showMicMode(false)
            }
        } else {
            showMicMode(false)
        }
    }

    /**
     * Rechecks owner or admin, so a true argument alone cannot show the entry. The click listener
     * and dot observer are attached only on the show path.
     */
    private fun showMicMode(isShow: Boolean) {
        if (isShow && memberViewModel.isCurrentUserOwnerOrAdmin()) {
            binding.o.show()
            binding.o.setOnClickListener {
                // Cleared before the activity null check, so the dot clears even if the dialog
                // cannot open.
                clickMicModeDot.clearMicModeDot()
                val activity = activity ?: return@setOnClickListener
                RoomMicModeSwitchFragment().show(activity.supportFragmentManager)
                dialogViewModel?.dismiss()
            }
            binding.n.observeDot(this, clickMicModeDot)
        } else {
            binding.o.hide()
        }
    }

    /**
     * Fills the screen at once from the cached joined room; a missing room leaves the views
     * untouched until the room info observer fires.
     */
    override fun loadData() {
        super.loadData()
        attrViewModel.getJoinedRoomInfo()?.let {
            showRoomInfo(it)
        }
        chatMessageViewModel.getRoomChatStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission rebinds cover, name, id, notice and lock item through showRoomInfo, which
        // ignores null.
        attrViewModel.getRoomInfo().observe(viewLifecycleOwner) {
            showRoomInfo(it)
        }
        // The pair holds the mic mode first and the layout second, so one emission updates both
        // labels.
        roomSeatViewModel.micModeLayout.observe(viewLifecycleOwner) {
            updateMicMode(it.first)
            updateMicLayout(it.second)
        }
        attrViewModel.getOnMicMode().observe(viewLifecycleOwner) {
            updateOnMicMode(it)
        }
    }

    /**
     * Does nothing unless both path and uri are non-empty. No request is sent and no result is
     * reported in that case.
     */
    internal fun onImageSelectResult(path: String?, uri: String?) {
        if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
            attrViewModel.updateRoomCover(path).observe(viewLifecycleOwner) { result ->
                var statResult = CommonEventValue.Result.SUCCESS
                val statError: String
                // On success the returned data is shown as the cover and the local file at path is
                // deleted on a background executor, keeping disk work off the main thread.
                if (result is Resource2.Success) {
                    binding.t.setImageUrl(result.data)
                    Dispatcher.backgroundExecutor().execute {
                        FileUtils.deleteFile(path)
                    }
                    statError = ""
                } else if (result is Resource2.Failure) {
                    ToastUtil.showResultToast(result)
                    statError = result.error.statError
                    statResult = CommonEventValue.Result.FAILED
                } else {
                    statError = ""
                }
                RoomSettingStatEvent.reportResult(RoomSettingStatEvent.Action.EDIT_ROOM_COVER, statResult, statError)
            }
        }
    }

    /**
     * Sends the open or close value of SingleSwitchBtn; each call adds its own observer for that
     * request's result.
     */
    private fun updateSingleSwitch(open: Boolean) {
        if (open) {
            chatMessageViewModel.pkInitiateSetting(SingleSwitchBtn.OpenBtn.value)
                .observe(viewLifecycleOwner, Observer(RoomSettingFragmentUpdateSingleSwitchClosure))
        } else {
            chatMessageViewModel.pkInitiateSetting(SingleSwitchBtn.CloseBtn.value)
                .observe(viewLifecycleOwner, Observer(RoomSettingFragmentUpdateSingleSwitchClosure2))
        }
    }

    /**
     * Lists the effect types from GlobalConfigTypes, each checked by isConfigEnabled. A toggle
     * sends the type's value and the converted check state, with a null check state treated as
     * false.
     */
    private fun showEffectSettingDialog() {
        val activity = activity ?: return
        val fragment = CommonBottomListDialog.Builder<GlobalConfigType>()
            .setTitle(
                ResourceUtils.getString(R.string.room_effect_switch)
            )
            .setList(GlobalConfigTypes.getEffectTypes().map {
                CheckableListItem(
                    getEffectItemTitle(it), attrViewModel.isConfigEnabled(it),
                    it
                )
            })
            .setListener { b, data, dialog ->
                if (!isFragmentActive()) return@setListener
                val type = data.data ?: return@setListener
                attrViewModel.updateRoomConfig(type.value, (b ?: false).toInt().toString())
                    .observe(
                        viewLifecycleOwner,
                        Observer(RoomSettingFragmentShowEffectSettingDialogClosure2x1x1(b, dialog, type))
                    )
            }
            .build()
        fragment?.show(activity.supportFragmentManager)
    }

    /**
     * Any type outside these four gets an empty title.
     */
    private fun getEffectItemTitle(type: GlobalConfigType): String {
        return when (type) {
            GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT -> ResourceUtils.getString(R.string.room_car_effect)
            GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT -> ResourceUtils.getString(R.string.room_gift_effect)
            GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG -> ResourceUtils.getString(R.string.room_repacket_dialog)
            GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG -> ResourceUtils.getString(R.string.room_decoration)
            else -> ""
        }
    }

    /**
     * Offers two checkable rows built from the given config. Each row carries its own configured
     * copy with model set to 1 or 2 and modelId from the matching enabled flag. On toggle, b ==
     * true maps a null check state to false before toSwitchValue builds the request value.
     */
    internal fun showSuperMicSettingDialog(config: SuperMicConfig) {
        val activity = activity ?: return
        val fragment = CommonBottomListDialog.Builder<Any>()
            .setTitle(ResourceUtils.getString(R.string.room_super_mic))
            .setList(
                listOf(
                    CheckableListItem(
                        ResourceUtils.getString(R.string.room_super_mic),
                        config.superMicEnabled,
                        config.copy().apply {
                            model = 1
                            modelId = toSwitchValue(superMicEnabled)
                        }),
                    CheckableListItem(
                        ResourceUtils.getString(R.string.room_deluxe_super_mic),
                        config.deluxeSuperMicEnabled,
                        config.copy().apply {
                            model = 2
                            modelId = toSwitchValue(deluxeSuperMicEnabled)
                        })
                )
            )
            .setListener { b, data, dialog ->
                if (!isFragmentActive()) return@setListener
                // Rows whose data is not a SuperMicConfig are ignored, which also makes the cast
                // on the next line succeed.
                if (data.data !is SuperMicConfig) return@setListener
                val newConfig = data.data as SuperMicConfig
                roomSeatViewModel.updateVipMicConfig(
                    newConfig.toSwitchValue(b == true),
                    newConfig.settingValue
                ).observe(
                    viewLifecycleOwner,
                    Observer(RoomSettingFragmentShowSuperMicSettingDialogClosure3x1(b, dialog, data, newConfig))
                )
            }
            .build()
        fragment?.show(activity.supportFragmentManager)
    }

    /**
     * changePassword defaults to false for the lock entry; the unlock menu passes true. The route
     * lookup may return null, and then nothing is shown.
     */
    private fun showSetRoomPasswordDialog(changePassword: Boolean = false) {
        val activity = activity ?: return
        val fragment =
            Router.getFragment("/room/set_room_password") as BaseDialogFragment?
        fragment?.arguments = Bundle().apply {
            putBoolean("extra_is_change_password", changePassword)
        }
        fragment?.show(activity.supportFragmentManager)
    }

    /**
     * Any layout not listed here clears the label.
     */
    private fun updateMicLayout(value: RoomMicMode) {
        when (value) {
            RoomMicMode.ROOM_MIC_8_LAYOUT -> binding.k.text = ResourceUtils.getString(R.string.room_9_people)
            RoomMicMode.ROOM_MIC_12_LAYOUT -> binding.k.text = ResourceUtils.getString(R.string.room_13_people)
            RoomMicMode.ROOM_MIC_15_LAYOUT -> binding.k.text = ResourceUtils.getString(R.string.room_16_people)
            RoomMicMode.ROOM_MIC_20_LAYOUT -> binding.k.text = ResourceUtils.getString(R.string.room_multi_people, 21)
            RoomMicMode.ROOM_MIC_WEDDING_LAYOUT -> binding.k.text = ResourceUtils.getString(R.string.room_wedding_mic_room)
            else -> binding.k.text = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported in onCreate, not when the view is built, so recreating the view alone does not
        // report the show again.
        RoomSettingStatEvent.reportShow()
    }

    /**
     * A null room returns early. The lock item is refreshed along with the other fields on every
     * call.
     */
    private fun showRoomInfo(roomInfo: RoomInfo?) {
        roomInfo ?: return
        binding.run {
            t.setImageUrl(roomInfo.roomCoverUrl)
            C.text = roomInfo.roomName
            B.text = ResourceUtils.getString(R.string.room_attr_room_id, roomInfo.roomId)
            v.b.text = roomInfo.roomNotice
            updateLockRoomItem(roomInfo.passwordEnabled)
        }
    }

    /**
     * The video mode sets the video label and hides two entries. The wedding mode hides three
     * entries and leaves the label as it was. Any other mode, null included, sets the chat label,
     * and only for the owner re-shows the layout entry. For example, an owner moving from video to
     * chat gets back the layout entry that the video branch hid, while non-owners keep whatever
     * visibility they had.
     */
    private fun updateMicMode(type: RoomMicMode?) {
        when (type) {
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> {
                binding.m.text = ResourceUtils.getString(R.string.room_type_video)
                binding.y.hide()
                binding.l.hide()
            }
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {
                binding.l.hide()
                binding.o.hide()
                binding.y.hide()
            }
            else -> {
                binding.m.text = ResourceUtils.getString(R.string.room_type_chat)
                if (memberViewModel.isCurrentUserOwner()) {
                    binding.l.show()
                    binding.y.setVisible(type != RoomMicMode.ROOM_MIC_WEDDING_ROOM)
                }
            }
        }
    }

    /**
     * Only a first list entry equal to 1 checks the switch; a null list, an empty list or any
     * other first value leaves it unchecked.
     */
    private fun updatePkInitiate() {
        val pkConfig = attrViewModel.getConfigStringList(
            GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value
        )
        // 1：开启，0：关闭
        val switchValue = pkConfig?.getOrNull(0)
        binding.f.setChecked(switchValue?.toInt() == 1)
    }

    /**
     * Shown on childFragmentManager with a fixed tag. Changing the password also closes the
     * parent, while unlocking keeps it open so the lock item can update in place.
     */
    private fun showUnlockMenu() {
        CommonTextActionDialog.Builder()
            .addItem(R.id.id_room_change_password, R.string.room_change_password)
            .addItem(R.id.id_room_unlock, R.string.room_unlock)
            .setListener(object : CommonTextActionDialog.ActionListener {
                override fun onItemClick(id: Int) {
                    when (id) {
                        R.id.id_room_change_password -> {
                            showSetRoomPasswordDialog(true)
                            dialogViewModel?.dismiss()
                        }
                        R.id.id_room_unlock -> unlockRoom()
                    }
                }
            })
            .build()
            .show(childFragmentManager, "UnlockMenuDialog")
    }

    /**
     * On success the lock item is flipped to unlocked at once, without waiting for a room info
     * emission.
     */
    private fun unlockRoom() {
        attrViewModel.unlockRoom().observe(viewLifecycleOwner) { result ->
            val activity = activity as? BaseActivity ?: return@observe
            ToastUtil.showResultToast(result)
            if (result is Resource2.Success) {
                updateLockRoomItem(false)
                ToastUtil.show(R.string.room_unlocked)
            }
        }
    }

    /**
     * A locked room shows the unlock icon and text, because unlocking is the action the entry
     * offers; an unlocked room shows the lock ones.
     */
    private fun updateLockRoomItem(lock: Boolean) {
        if (lock) {
            binding.i.setImageResource(R.drawable.room_unlock_ic)
            binding.A.text = ResourceUtils.getString(R.string.room_unlock)
        } else {
            binding.i.setImageResource(R.drawable.room_lock_ic)
            binding.A.text = ResourceUtils.getString(R.string.room_lock)
        }
    }

    /**
     * Any mode other than Open or Invite leaves the current label unchanged.
     */
    private fun updateOnMicMode(type: RoomOnMicMode) {
        when (type) {
            RoomOnMicMode.Open -> binding.q.text = ResourceUtils.getString(R.string.room_microphone_open_mode)
            RoomOnMicMode.Invite -> binding.q.text = ResourceUtils.getString(R.string.room_microphone_invite_mode)
            else -> {}
        }
    }

    companion object {
        private const val TAG = "RoomSettingFragment"
    }
}
