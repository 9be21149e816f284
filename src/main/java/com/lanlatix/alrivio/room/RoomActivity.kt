package com.lanlatix.alrivio.room

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import callback.RoomActivityCallback
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.removeUiCallbacks
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.data.MicSeatsInfo
import com.lanlatix.alrivio.room.data.RoomKickOutReason
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.room.data.RoomType
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import com.lanlatix.alrivio.room.ludo.LudoRoomFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.migrab.EldeViaRoomFragment
import com.lanlatix.alrivio.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.room.viewmodel.RoomFlowViewModel
import common.LazyFactory
import app.settings.Result2 as Resource
import databinding.RoomActivityBinding
import kotlin.LazyThreadSafetyMode
import app.log2.Logger2 as Logger
import music.MusicManager
import entry.PartyEntry
import viewmodel.PlayCenterViewModel
import toast.ToastUtil

class RoomActivity :
    BaseActivity(),
    RoomActivityCallback {
    private val binding: RoomActivityBinding by lazy(
        LazyThreadSafetyMode.NONE,
        RoomActivitySpecialInlinedViewBindingClosure(this)
    )
    private val flowViewModel by viewModels<RoomFlowViewModel>(factoryProducer = RoomActivityFlowViewModelClosure2)
    private val seatViewModel by viewModels<RoomSeatViewModel>(factoryProducer = RoomActivitySeatViewModelClosure2)
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = RoomActivityMemberViewModelClosure2)
    internal val chatMessageViewModel by viewModels<ChatMessageViewModel>(factoryProducer = RoomActivityChatMessageViewModelClosure2)
    internal val playCenterViewModel by viewModels<PlayCenterViewModel>(factoryProducer = RoomActivityPlayCenterViewModelClosure2)

    private val ludoViewModel by LazyFactory {
        LudoManager.getViewModel(this)
    }

    private val musicViewModel by LazyFactory {
        MusicManager.getViewModel(this)
    }

    private var fragment: BaseRoomFragment? = null
    var inviteMicIndex = -1
    var micModeInfo: RoomMicModeInfo? = null
    var micSeatsInfo: MicSeatsInfo? = null
    var backInterceptor: (() -> Boolean)? = null
    private var closeCheckTask: Runnable? = null

    var roomType: RoomType? = RoomType.CHAT // 默认聊天房
    var inviteGameMicIndex = -1

    var micLayoutInfo: RoomMicModeInfo? = null

    internal val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkOverlayPermission()
            }
        }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each extra falls back to its own default when absent: -1 for both indexes, CHAT for the
        // type, null for the mic infos.
        inviteMicIndex = intent?.getIntExtra(EXTRA_INVITE_ON_MIC_INDEX, -1) ?: -1
        val type = intent?.getSerializableExtra(EXTRA_ROOM_TYPE) as? RoomType
        roomType = type ?: RoomType.CHAT // 默认聊天房
        micModeInfo = intent?.getParcelableExtra(EXTRA_ROOM_MIC_MODE)
        micLayoutInfo = intent?.getParcelableExtra(EXTRA_ROOM_MIC_LAYOUT)
        inviteGameMicIndex = intent?.getIntExtra(EXTRA_INVITE_GAME_MIC_INDEX, -1) ?: -1

        // Modes are pushed to the mic mode service before the fragment is picked, and the current
        // fragment gets the intent afterwards. If the type matches the shown fragment, no new
        // fragment is made.
        applyRoomModes()
        switchRoomType(roomTypeOrChat())
        fragment?.handleNewIntent(intent)
    }

    override fun onPageShow() {
        super.onPageShow()
        // Called with false here; once a seat update arrives it is called again with true.
        requestRecordAudioPermission(false)
        RoomBaseStatEvent.create(CommonEventValue.Action.SHOW).apply {
            this.page.set(RoomBaseStatEvent.Page.ROOM_PAGE)
            report()
        }
    }

    override fun initView() {
        setContentView(binding.root)
        setStatusBarColor(com.lanlatix.alrivio.R.color.black)
        applyRoomModes()
        switchRoomType(roomTypeOrChat())
    }

    override fun onLoadData() {
        super.onLoadData()
        if (memberViewModel.isCurrentUserAdmin()) {
            updateAdminRoomSetting()
        }
    }

    internal fun leaveRoom(reason: LeaveRoomReason) {
        // Stopping music also releases the player, so a later track needs a fresh player from the
        // music view model.
        if (musicViewModel?.isPlaying() == true) {
            stopMusic()
        }
        // The close-room event is only reported once a join time has been recorded; a value of
        // zero or less means the room was never joined, so no duration is sent. Example: joined at
        // elapsed 10000 ms and closed at 70000 ms reports a duration of 60000.
        flowViewModel.joinTimeMillis.let {
            if (it > 0) {
                RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.set(RoomBaseStatEvent.Btn.CLOSE_ROOM)
                    result.set(RoomBaseStatEvent.Result.CLOSE)
                    duration.set(SystemClock.elapsedRealtime() - it)
                    report()
                }
            }
        }
        // The room is left through the view model before finish(), so leaving does not depend on
        // the activity's teardown.
        flowViewModel.leaveRoom(reason)
        finish()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.kickUid.observe(this) {
            showKickOutDialog(it)
        }

        memberViewModel.roleChange.observe(this) { pair ->
            when (pair.second) {
                MemberRoomRole.ADMIN -> {
                    // 被升为管理员
                    onAdminGranted(pair.first)
                }

                // Only a drop from ADMIN to AUDIENCE counts as a revoke; other moves to AUDIENCE
                // are ignored.
                MemberRoomRole.AUDIENCE -> {
                    if (pair.first == MemberRoomRole.ADMIN) {
                        // 管理员被取消
                        onAdminRevoked(pair.first)
                    }
                }
                else -> {}
            }
        }

        flowViewModel.stateChanges.observe(this) { triple ->
            when (triple.second) {
                RoomState.ROOM_LEAVE -> {
                    // The activity only closes on ROOM_LEAVE when the reason says the user is
                    // leaving; other leave reasons keep the page open.
                    if (triple.third.isLeaving()) {
                        ToastUtil.showResId(R.string.room_leave)
                        finish()
                    }
                }

                RoomState.ROOM_IN -> {
                    (supportFragmentManager.findFragmentByTag("RejoinTipDialog") as? CommonDialog)?.dismiss()
                }

                else -> {
                }
            }
        }

        seatViewModel.seatInfoUpdate.observe(this) { seatInfo ->
            if (seatInfo != null) {
                requestRecordAudioPermission(true)
            }
        }

        seatViewModel.roomMicMode.observe(this) { mode ->
            val type = RoomType.fromMicMode(mode)
            switchRoomType(type)
        }

        // The Ludo view model may be null; then no game event switches the room type.
        ludoViewModel?.let {
            it.gameStartEvent.observe(this) {
                // 状态 start 时自动切换到Ludo模式
                switchRoomType(RoomType.LUDO)
            }
            it.gameInfoLiveData.observe(this) {
                // Both a started and a matching game show the Ludo fragment, so the player sees
                // the board while a match is still being found.
                if (it?.gameStatus == LudoGameStatus.Start || it?.gameStatus == LudoGameStatus.Matching) {
                    switchRoomType(RoomType.LUDO)
                }
            }
            it.gameEndEvent.observe(this) {
                // 状态 end 时自动切换到chat模式
                switchRoomType(RoomType.CHAT)
            }
        }
        chatMessageViewModel.adminPrivilegeLiveData.observe(this) {
            // The new value is read from the LiveData instead of the lambda argument; only true
            // refreshes the admin settings.
            if (chatMessageViewModel.adminPrivilegeLiveData.value == true) {
               updateAdminRoomSetting()
            }
        }
    }

    override fun injectRouter() {
        super.injectRouter()
        Router.injector.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getShareManager().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ludoViewModel?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A pending overlay check is dropped so it cannot call finish() after the activity is
        // destroyed.
        closeCheckTask?.removeUiCallbacks()
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        // Motion, touch, trim and focus events go to Ludo first; the default handling runs only
        // when Ludo does not consume them.
        if (ludoViewModel?.onGenericMotionEvent(event) == true) {
            return true
        }
        return super.onGenericMotionEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed: either the interceptor handles it, or the close-tip dialog is
        // shown instead of closing the activity.
        return when (event!!.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (backInterceptor?.invoke() == true) {
                    true
                } else {
                    showRoomCloseTipDialog(RoomActivityOnKeyDownClosure)
                    true
                }
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onStart() {
        super.onStart()
        val roomId = getRoomService().currentRoom.roomId
        // With no current room, or room id 0, there is nothing to show, so the activity closes.
        if (roomId == null || roomId == 0L) {
            Logger.f("tag_room", "RoomActivity onStart, roomId is 0, finish()")
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (ludoViewModel?.onTouchEvent(event) == true) {
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ludoViewModel?.onTrimMemory(level)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ludoViewModel?.onWindowFocusChanged(hasFocus)
    }

    override fun showRoomCloseTipDialog(click: (Boolean) -> Unit) {
        RoomCloseTipDialog.newInstance(RoomActivityShowRoomCloseTipDialogCloseTipDialogClosure(click, this)).also {
            it.show(supportFragmentManager)
        }
    }

    internal fun requestBluetoothConnectPermission() {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S) on; below that there
        // is nothing to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        // The stored tip count is used as the retry limit and is also passed to the callback.
        val tipCount = RoomLocalService.getBluetoothConnectPermissionTipCount2()
        val message = ResourceUtils.getString(R.string.room_bluetooth_connect_permission_tip)
        PermissionUtils.instance.requestPermissionWithRetry(
            activity = this,
            permission = Manifest.permission.BLUETOOTH_CONNECT,
            message = message,
            maxRetryCount = tipCount,
            callback = RoomActivityRequestBluetoothConnectPermissionClosure(tipCount)
        )
    }

    internal fun requestRecordAudioPermission(isOnMicRequest: Boolean) {
        val tipCount = RoomLocalService.getRecordAudioPermissionTipCount2()
        val message = ResourceUtils.getString(R.string.room_record_audio_permission_tip)
        PermissionUtils.instance.requestPermissionWithRetry(
            activity = this,
            permission = Manifest.permission.RECORD_AUDIO,
            message = message,
            maxRetryCount = tipCount,
            callback = RoomActivityRequestRecordAudioPermissionClosure(tipCount, isOnMicRequest, this)
        )
    }

    internal fun onAdminGranted(role: MemberRoomRole) {
        ToastUtil.showResId(R.string.room_admin_grant)
        updateAdminRoomSetting()
    }

    /**
     * Revoking turns off all three PK entries and stops music. This role is the previous one,
     * always ADMIN from the observer.
     */
    internal fun onAdminRevoked(role: MemberRoomRole) {
        playCenterViewModel.updatePartyEntry(PartyEntry(RoomPlayCenterPartyType.SINGLE_PK),false)
        playCenterViewModel.updatePartyEntry(PartyEntry(RoomPlayCenterPartyType.TEAM_PK), false)
        playCenterViewModel.updatePartyEntry(PartyEntry(RoomPlayCenterPartyType.GAME_PK), false)
        ToastUtil.showResId(R.string.room_admin_revoke)
        stopMusic()
    }

    internal fun showKickOutDialog(kickUid: Long) {
        // The kick value is compared with a reason code, so the lock-room case gets its own
        // message.
        val kickOutTip = if (kickUid == RoomKickOutReason.KickInvisibleByLockRoom.value) {
            ResourceUtils.getString(R.string.room_lock_room_kick_tip)
        } else {
            ResourceUtils.getString(R.string.room_kick_out_tip)
        }
        CommonDialog
            .CommonDialogBuilder()
            .setMessage(kickOutTip)
            .setOnPositive3 { leaveRoom(LeaveRoomReason.KICK_OUT) }
            .build()
            .show(supportFragmentManager, "KickedOutTipDialog")
    }

    internal fun stopMusic() {
        musicViewModel?.stop()
        musicViewModel?.release()
    }

    internal fun switchRoomType(newRoomType: RoomType) {

        // The type is stored before the switch, so a type with no branch is recorded but keeps the
        // current fragment.
        this.roomType = newRoomType
        when (newRoomType) {
            RoomType.CHAT -> {
                showChatFragment()
            }

            RoomType.LUDO -> {
                showLudoFragment()
            }

            RoomType.MIC_GRAB -> {
                showEldeViaFragment()
            }

            else -> {}
        }

    }

    private fun showChatFragment() {
        // Switching to the type already shown does nothing, so the fragment and the pending invite
        // state are kept.
        if (this.fragment is ChatRoomFragment) {
            return
        }
        // The invite index is read before resetInviteState clears it, so the invite reaches the
        // fragment only once.
        val fragment = ChatRoomFragment.newInstance(inviteMicIndex)
        this.fragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_room, fragment)
            .commitAllowingStateLoss()
        resetInviteState(RoomType.CHAT)
    }

    private fun showLudoFragment() {
        if (this.fragment is LudoRoomFragment) {
            return
        }
        val currentGameInfo = LudoManager.currentGameInfo()
        // Game info carried in the mic mode is used only when that mode is the Ludo room;
        // otherwise the game held by LudoManager is used.
        val ludoGameInfo = if (micModeInfo != null) {
            if (RoomMicMode.fromMicModeValue(micModeInfo!!.micMode) == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                micModeInfo!!.ludoGameInfo
            } else {
                currentGameInfo
            }
        } else {
            currentGameInfo
        }
        val fragment = LudoRoomFragment.newInstance(inviteMicIndex, inviteGameMicIndex, ludoGameInfo)

        this.fragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_room, fragment)
            .commitAllowingStateLoss()
        resetInviteState(RoomType.LUDO)
    }

    private fun showEldeViaFragment() {
        if (this.fragment is EldeViaRoomFragment) {
            return
        }
        var gameMaxUnPrepareSecond: Int? = null
        var gameInfo: String? = null
        // Both values stay null unless the mic mode info is for a mic-grab room.
        if (micModeInfo != null) {
            if (RoomMicMode.fromMicModeValue(micModeInfo!!.micMode) == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
                gameMaxUnPrepareSecond = micModeInfo!!.gameMaxUnPrepareSecond
                gameInfo = micModeInfo!!.gameInfo
            }
        }
        val fragment = EldeViaRoomFragment.newInstance(gameMaxUnPrepareSecond, gameInfo)

        this.fragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_room, fragment)
            .commitAllowingStateLoss()
        resetInviteState(RoomType.MIC_GRAB)
    }

    /**
     * Each call adds a new observer on the returned LiveData, owned by this activity.
     */
    internal fun updateAdminRoomSetting() {
        val data = chatMessageViewModel.getAdminPermissionSetting(ProfileManager.getMyUid())
        data.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val settings = it.data.permissions
                    // Keys are matched against AdminPermissionSetting values; unknown keys are
                    // skipped.
                    settings.entries.forEach { map->
                        when (map.key) {
                            AdminPermissionSetting.PK_1V1.value -> {
                                RoomAdminPermissionSetting.setInitiate1v1Pk(map.value)
                                playCenterViewModel.updatePartyEntry(PartyEntry(RoomPlayCenterPartyType.SINGLE_PK),map.value)
                            }

                            AdminPermissionSetting.LUCKY_NUMBER.value -> {
                                RoomAdminPermissionSetting.setLuckyNumber(map.value)
                            }

                            AdminPermissionSetting.GAME_PK.value -> {
                                RoomAdminPermissionSetting.setCyriVan(map.value)
                                playCenterViewModel.updatePartyEntry(PartyEntry(RoomPlayCenterPartyType.GAME_PK), map.value)
                            }

                            AdminPermissionSetting.GROUP_PK.value -> {
                                RoomAdminPermissionSetting.setGroupPK(map.value)
                                playCenterViewModel.updatePartyEntry(PartyEntry(RoomPlayCenterPartyType.TEAM_PK), map.value)
                            }

                            AdminPermissionSetting.MIC_PK.value -> {
                                RoomAdminPermissionSetting.setMicPK(map.value)
                            }

                            AdminPermissionSetting.UP_MIC_MODE.value -> {
                                RoomAdminPermissionSetting.setFeedingMode(map.value)
                            }

                            AdminPermissionSetting.ROOM_TYPE_SETTING.value -> {
                                RoomAdminPermissionSetting.setRoomType(map.value)
                            }

                            AdminPermissionSetting.CLEAR_ROOM_TEXT.value -> {
                                RoomAdminPermissionSetting.setClearScreen(map.value)
                            }

                            AdminPermissionSetting.MIC_MODE.value -> {
                                RoomAdminPermissionSetting.setMicPattern(map.value)
                            }

                            AdminPermissionSetting.ROOM_TEXT_SETTING.value -> {
                                RoomAdminPermissionSetting.setPublicScreenSettings(map.value)
                            }

                            AdminPermissionSetting.PLAY_MUSIC.value -> {
                                RoomAdminPermissionSetting.setPlayMusic(map.value)
                                // Music is stopped whenever the play-music permission arrives,
                                // whether it is granted or not.
                                stopMusic()
                            }

                            AdminPermissionSetting.KICK_ROOM_OUT.value -> {
                                RoomAdminPermissionSetting.setKickTheUserOutOfTheRoom(map.value)
                            }

                            AdminPermissionSetting.KICK_MIC_OFF.value -> {
                                RoomAdminPermissionSetting.setKickTheUserOffTheMic(map.value)
                            }

                            AdminPermissionSetting.INVITE_MIC.value -> {
                                RoomAdminPermissionSetting.setInviteUsersToTheMic(map.value)
                            }

                            AdminPermissionSetting.FORBIDDEN_MIC.value -> {
                                RoomAdminPermissionSetting.setBannedWheat(map.value)
                            }

                        }
                    }
                }
                is Resource.Failure -> {
                    // Any other result is ignored.
                    ToastUtil.showFailure(it)
                }
                else -> {

                }
            }
        }
    }

    private fun checkOverlayPermission() {

        // With 3 checks 200 ms apart, the activity gives up and closes about 600 ms after the
        // settings screen returns.
        var checkCount = 0

        val maxCheckCount = 3

        val checkInterval = 200L

        val checkTask = object : Runnable {
            override fun run() {
                // Once the overlay permission is given the activity closes, so the room can go on
                // in the floating window.
                if (Settings.canDrawOverlays(this@RoomActivity)) {
                    // 如果权限已开启，关闭当前的activity
                    finish()
                } else {
                    checkCount++
                    if (checkCount < maxCheckCount) {
                        // 如果权限未开启，继续检测
                        postDelayed(this, checkInterval)
                    } else {
                        // 达到最大检查次数，显示提示并关闭activity
                        ToastUtil.showText(getString(R.string.room_float_window_no_permission))
                        finish()
                    }
                }
            }
        }
        // The task is kept so onDestroy can cancel it.
        closeCheckTask = checkTask

        postDelayed(checkTask, checkInterval)
    }

    /**
     * Invite indexes and mic infos apply to one fragment only; the game mic index is cleared only
     * when the Ludo fragment has used it.
     */
    private fun resetInviteState(roomType: RoomType) {

        this.inviteMicIndex = -1
        this.micModeInfo = null
        this.micLayoutInfo = null
        if (roomType == RoomType.LUDO) {
            inviteGameMicIndex = -1
        }
    }

    fun leaveRoomInitiative() {
        leaveRoom(LeaveRoomReason.INITIATIVE)
    }

    private fun roomTypeOrChat(): RoomType {
        return roomType ?: RoomType.CHAT
    }

    private fun applyRoomModes() {
        // Unknown mode values fall back to ROOM_MIC_NORMAL and unknown layouts to
        // ROOM_MIC_8_LAYOUT; null infos leave the service unchanged.
        micModeInfo?.micMode?.let { modeValue->
            getRoomService().micModeService.setRoomMicMode(
                RoomMicMode.fromMicModeValue(modeValue) ?: RoomMicMode.ROOM_MIC_NORMAL
            )
        }
        micLayoutInfo?.micMode?.let {modeValue->
            getRoomService().micModeService.setMicLayout(
                RoomMicMode.fromLayoutValue(modeValue) ?: RoomMicMode.ROOM_MIC_8_LAYOUT
            )
        }
        micSeatsInfo?.let { getRoomService().micModeService.updateMicSeats(it, false) }
    }

    companion object {
        private const val EXTRA_INVITE_ON_MIC_INDEX = "extra_invite_on_mic_index"
        private const val EXTRA_ROOM_TYPE = "extra_room_type"
        private const val EXTRA_ROOM_MIC_MODE = "extra_room_mic_mode"
        private const val EXTRA_ROOM_MIC_LAYOUT = "extra_room_mic_layout"
        /**
         * Public so callers can set the game mic index on the launch intent.
         */
        const val EXTRA_INVITE_GAME_MIC_INDEX = "extra_invite_game_mic_index"
    }
}
