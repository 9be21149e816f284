/*
 * Drives a panel shown only while the game is in PREPARE or PREPARE_COUNT_DOWN: a tips text and
 * one action button whose look and click action depend on the user's role. Two LiveData observers
 * in observeViewModel react to mic-info and game-status changes. In a preparation status they
 * choose a role view, decide whether to nudge the user, and manage a one-second countdown; in any
 * other status they hide the panel and cancel pending callbacks. The nudge is a delayed runnable
 * that scales the button and vibrates after 2 seconds in one role, with shakeActive and
 * pendingRole tracking which request is pending.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.os.Build
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import binding.PlayerCompBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeUiCallback
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.PlayerRole
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import toast.ToastUtil
import viewutil.gone
import viewutil.playScaleAnim
import viewutil.visible
import kotlin.math.ceil

internal class PlayerComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: PlayerCompBinding
) : ViewComponent(lifecycleOwner) {

    // Fires once the user has stayed in the same role for 2 seconds without acting.
    private val shakeTipsRunnable = Runnable {
        // Clears the pending flags before animating, so a later requestRole for the same role
        // posts a new timer instead of being dropped by its duplicate check.
        shakeActive = false
        pendingRole = PlayerRole.NONE
        // isActive guards only the view work; the flags above are cleared even if the component is
        // no longer active when the 2 second delay ends.
        if (isActive()) {
            playShakeAnim()
        }
    }

    // Refreshes the countdown tips every second while the start countdown lasts.
    private val countdownTask = object : Runnable {
        override fun run() {
            // Ends the chain: once status leaves PREPARE_COUNT_DOWN the task neither draws nor
            // reposts itself.
            if (viewModel.gameStatus != EldeViaGameStatus.PREPARE_COUNT_DOWN) {
                return
            }
            if (isActive()) {
                binding.tvTips.text = buildCountdownTips()
            }
            // Reposts even while inactive, so the chain keeps running until the status changes or
            // cancelCountdown removes it; tvTips is overwritten whichever role view is showing.
            postDelayed(this, 1000L)
        }
    }

    /**
     * True from the moment requestRole posts the shake runnable until it fires or resetShakeState
     * runs; together with pendingRole it lets requestRole ignore repeated requests for the same
     * role.
     */
    private var shakeActive = false
    private var pendingRole: PlayerRole = PlayerRole.NONE
    /**
     * Last role chosen by updateRoleView; playShakeAnim reads it when the delayed nudge fires.
     */
    private var role: PlayerRole = PlayerRole.NONE
    /**
     * When true and the user sits in a seat unprepared, updatePlayerState calls prepare directly
     * instead of nudging; it is cleared once used and whenever the user is not in a seat.
     */
    private var joinPending = false
    /**
     * Allows one automatic autoOnMic call; the first updatePlayerState call made during a
     * preparation status sets it to false.
     */
    private var enteredFromRoomList = true

    /**
     * The owner lambda prefers the hosting activity and falls back to viewModelStoreOwner when
     * there is none.
     */
    private val eldeViaViewModel: EldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        PlayerCompSpecialInlinedViewModelsClosure({ activity ?: viewModelStoreOwner }),
        PlayerCompEldeViaViewModelClosure3
    )

    private val viewModel: EldeViaViewModel
        get() = eldeViaViewModel

    /**
     * Nullable; playShakeAnim skips vibration when it is null or reports no vibrator hardware.
     */
    private val vibrator: Vibrator? by lazy(PlayerCompVibratorClosure2)

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        // API 33 added the class-typed getParcelableExtra; older releases need the deprecated
        // untyped overload.
        val enterRoomInfo: EnterRoomInfo? = if (Build.VERSION.SDK_INT >= 33) {
            activity?.intent?.getParcelableExtra(
                "extra_enter_room_info",
                EnterRoomInfo::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            activity?.intent?.getParcelableExtra("extra_enter_room_info")
        }
        // This comparison with ROOM_LIST_MIC_GRAB alone decides whether updatePlayerState may
        // later turn the mic on by itself.
        enteredFromRoomList = enterRoomInfo?.from == JoinRoomFrom.ROOM_LIST_MIC_GRAB.from
    }

    private fun initViews() {

    }

    private fun observeViewModel() {
        // Any mic-info change rebuilds the whole role view and restarts the countdown, so a
        // running countdown is redrawn at once.
        viewModel.userMicGameInfoLiveData.observe(lifecycleOwner) { _ ->
            when (viewModel.gameStatus) {
                EldeViaGameStatus.PREPARE, EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    binding.root.visible()
                    updateRoleView()
                    updatePlayerState()
                    restartCountdown()
                }
                else -> {
                    binding.root.gone()
                    resetShakeState()
                    cancelCountdown()
                }
            }
        }
        viewModel.refreshLiveData.observe(lifecycleOwner) {
            onGameReset()
        }
        viewModel.observeGameStatus().observe(lifecycleOwner) {
            when (it) {
                EldeViaGameStatus.PREPARE -> {
                    binding.root.visible()
                    updateRoleView()
                    updatePlayerState()
                    cancelCountdown()
                }

                // Unlike the PREPARE branch, the role view is not rebuilt here; countdownTask
                // overwrites tvTips each second while the button keeps its last state.
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    binding.root.visible()
                    updatePlayerState()
                    restartCountdown()
                }

                else -> {
                    // Hides the panel and drops both the pending nudge and the countdown chain, so
                    // no callback touches the views later.
                    binding.root.gone()
                    resetShakeState()
                    cancelCountdown()
                }
            }
        }
    }

    private fun onGameReset() {

    }

    private fun updateRoleView() {
        // Branch order matters: seat ownership is checked first, so a broadcaster never gets the
        // audience view. Broadcaster and game user gives STARTER, broadcaster only gives PLAYER,
        // no seat but a free one gives AUDIENCE, otherwise NONE.
        role = when {
            RoomManager.isBroadcaster() -> {
                if (viewModel.isSelfGameUser()) {
                    PlayerRole.STARTER.also {
                        showStarterView()
                    }
                } else {
                    PlayerRole.PLAYER.also {
                        showPlayerView()
                    }
                }
            }
            viewModel.isMicSeatAvailable() -> {
                PlayerRole.AUDIENCE.also {
                    showAudienceView()
                }
            }
            else -> {
                PlayerRole.NONE.also {
                    showWaitingView()
                }
            }
        }
    }

    private fun showStarterView() {
        binding.tvTips.visible()
        // The else branch clears the tips text for any status other than the two preparation ones.
        binding.tvTips.text = when (viewModel.gameStatus) {
            EldeViaGameStatus.PREPARE -> ResourceUtils.getString(R.string.mic_grab_wait_to_start_tips)
            EldeViaGameStatus.PREPARE_COUNT_DOWN -> buildCountdownTips()
            else -> null
        }
        binding.btnOp.visible()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_start_game_btn_selector)
        binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_start_game)
        // Starting needs at least two prepared users: with a prepared count of 1 the button stays
        // disabled, with 2 it is enabled.
        binding.btnOp.isEnabled = viewModel.getPreparedCount() > 1
        // setOnClickListener replaces the previous listener, so repeated redraws never stack
        // handlers.
        binding.btnOp.setOnClickListener {
            ownerClickStartGame()
        }
    }

    private fun showAudienceView() {
        binding.tvTips.visible()
        binding.tvTips.text = ResourceUtils.getString(R.string.mic_grab_prepare_tips)
        binding.btnOp.visible()
        binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_sit_and_prepare)
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        binding.btnOp.isEnabled = true
        binding.btnOp.setOnClickListener {
            audienceClickPrepare()
        }
    }

    private fun showPlayerView() {
        binding.tvTips.visible()
        binding.btnOp.visible()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        val currentStatus = viewModel.gameStatus
        // Once prepared, the button becomes a disabled waiting label with its listener removed, so
        // a stray click cannot send prepare again.
        if (viewModel.isSelfPrepared()) {
            binding.tvTips.text = when (currentStatus) {
                EldeViaGameStatus.PREPARE -> ResourceUtils.getString(R.string.mic_grab_wait_to_start_tips)
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> buildCountdownTips()
                else -> null
            }
            binding.btnOp.isEnabled = false
            binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_waiting)
            binding.btnOp.setOnClickListener(null)
        } else {
            binding.tvTips.text = ResourceUtils.getString(R.string.mic_grab_prepare_tips)
            binding.btnOp.isEnabled = true
            binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_prepare)
            binding.btnOp.setOnClickListener {
                playerClickPrepare()
            }
        }
    }

    private fun showWaitingView() {
        binding.tvTips.visible()
        binding.tvTips.text = ResourceUtils.getString(R.string.mic_grab_waiting)
        binding.btnOp.visible()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_sit_and_prepare)
        binding.btnOp.isEnabled = false
        // There is no free seat here, so the button is shown disabled with no listener.
        binding.btnOp.setOnClickListener(null)
    }

    private fun ownerClickStartGame() {
        (activity as? BaseActivity)?.showLoading()
        // Each click observes a fresh result LiveData; the loading indicator is hidden on
        // whichever result arrives, and only a failure shows a toast.
        viewModel.startGame().observe(lifecycleOwner) { result ->
            (activity as? BaseActivity)?.hideLoading()
            when (result) {
                is Resource.Success -> {

                }
                is Resource.Failure -> {
                    ToastUtil.showError(result)
                }
            }
        }
    }

    private fun playShakeAnim() {
        Logger.info("tag_mic_grab", "playShakeAnimInner")
        val status = viewModel.gameStatus
        // Status can change during the 2 second delay, so it is checked again before animating.
        if (!isPreparing(status)) {
            Logger.info("tag_mic_grab", "playShakeAnimInner return, for currentStatus($status) is not PREPARE")
            return
        }
        // Only a player who has not prepared, or a starter with more than one prepared user, gets
        // the shake nudge; the checks repeat those in tryRequestRole because state may have
        // changed during the 2 second delay.
        if (role in listOf(PlayerRole.NONE, PlayerRole.AUDIENCE)) {
            return
        }
        when (role) {
            PlayerRole.PLAYER -> if (viewModel.isSelfPrepared()) {
                return
            }
            PlayerRole.STARTER -> if (viewModel.getPreparedCount() <= 1) {
                return
            }
            else -> Unit
        }
        // A scale animation plus a 50 ms vibration make up the whole nudge; vibrate(long) is the
        // overload deprecated since API 26.
        binding.btnOp.playScaleAnim(1.0f, 1.08f, 5.0f, 80L)
        // Any exception from the vibrator is logged and swallowed, so the nudge cannot crash the
        // panel.
        try {
            if (vibrator != null && vibrator?.hasVibrator() == true) {
                vibrator?.vibrate(50L)
            }
        } catch (e: Exception) {
            Logger.error("tag_mic_grab", "stay more than 2 seconds, vibrate fail, for ${e.message}", e)
        }
    }

    private fun playerClickPrepare() {
        (activity as? BaseActivity)?.showLoading()
        viewModel.prepare().observe(lifecycleOwner) { result ->
            (activity as? BaseActivity)?.hideLoading()
            when (result) {
                is Resource.Success -> {

                }
                is Resource.Failure -> {
                    ToastUtil.showError(result)
                }
            }
        }
    }

    private fun audienceClickPrepare() {
        (activity as? BaseActivity)?.showLoading()
        // Same loading and error handling as playerClickPrepare, but the request is
        // onMicAndPrepare.
        viewModel.onMicAndPrepare().observe(lifecycleOwner) { result ->
            (activity as? BaseActivity)?.hideLoading()
            when (result) {
                is Resource.Success -> {}
                is Resource.Failure -> {
                    ToastUtil.showError(result)
                }
            }
        }
    }

    /**
     * The parameter shadows the role field, so every check uses the requested role, not the one
     * drawn by updateRoleView. NONE or AUDIENCE, a prepared player, or a starter without a second
     * prepared user all cancel any pending nudge.
     */
    private fun tryRequestRole(role: PlayerRole) {
        if (!isPreparing(viewModel.gameStatus)) {
            resetShakeState()
            return
        }
        when (role) {
            PlayerRole.NONE, PlayerRole.AUDIENCE -> {
                resetShakeState()
            }
            PlayerRole.PLAYER -> {
                if (viewModel.isSelfPrepared()) {
                    resetShakeState()
                } else {
                    requestRole(role)
                }
            }
            PlayerRole.STARTER -> {
                if (viewModel.getPreparedCount() <= 1) {
                    resetShakeState()
                } else {
                    requestRole(role)
                }
            }
        }
    }

    private fun requestRole(newRole: PlayerRole) {
        // A repeat request for the pending role keeps the first timer, so the 2 seconds count from
        // the first request: PLAYER at 0 s and again at 1 s fires at 2 s, while STARTER at 1 s
        // replaces it and fires at 3 s.
        if (pendingRole == newRole && shakeActive) {
            return
        }
        // Removes a previous role's timer before posting, so at most one nudge is pending.
        removeUiCallback(shakeTipsRunnable)
        pendingRole = newRole
        shakeActive = true
        postDelayed(shakeTipsRunnable, 2000L)
    }

    /**
     * Called by both observers; decides from seat, prepared flag and game-user flag whether to
     * nudge, prepare directly, or try turning the mic on automatically.
     */
    fun updatePlayerState() {
        if (!isPreparing(viewModel.gameStatus)) {
            resetShakeState()
            return
        }
        val isInMicroSeat = RoomManager.isBroadcaster()
        val hasPrepared = viewModel.isSelfPrepared()
        val isSinger = viewModel.isCurrentUserGameUser()
        if (isInMicroSeat) {
            if (isSinger) {
                tryRequestRole(PlayerRole.STARTER)
            } else {
                if (!hasPrepared) {
                    if (joinPending) {
                        viewModel.prepare()
                        joinPending = false
                        resetShakeState()
                    } else {
                        tryRequestRole(PlayerRole.PLAYER)
                    }
                } else {
                    resetShakeState()
                }
            }
        } else {
            resetShakeState()
            val activity = activity
            // Auto mic needs the room-list entry flag, a live activity and RECORD_AUDIO already
            // granted; no permission is requested here.
            if (enteredFromRoomList && activity != null && PermissionUtils.hasPermissions(activity, "android.permission.RECORD_AUDIO")) {
                viewModel.autoOnMic()
            }
        }
        // Keeps joinPending only while the user is in a seat.
        joinPending = isInMicroSeat && joinPending
        // Runs on every call that passed the status check, so auto mic is tried at most once.
        enteredFromRoomList = false
    }

    private fun resetShakeState() {
        // Cancels the delayed nudge and clears both flags, so the next requestRole posts a fresh 2
        // second timer.
        removeUiCallback(shakeTipsRunnable)
        shakeActive = false
        pendingRole = PlayerRole.NONE
    }

    fun cancelCountdown() {
        removeUiCallback(countdownTask)
    }

    fun restartCountdown() {
        if (viewModel.gameStatus != EldeViaGameStatus.PREPARE_COUNT_DOWN) {
            cancelCountdown()
            return
        }
        // Cancelling first keeps a single chain; runOnUiThread then draws at once, and the task
        // reposts itself every 1000 ms.
        cancelCountdown()
        runOnUiThread(countdownTask)
    }

    private fun buildCountdownTips(): CharSequence {
        val gameMicInfo = viewModel.gameConfig
        // Remaining milliseconds are rounded up to whole seconds: 2300 ms gives 2.3, shown as 3,
        // and 1 ms still shows 1; 0 ms or a missing config gives 0.
        val countdown = ceil((gameMicInfo?.getRemainingTime() ?: 0L) / 1000f).toInt().toString()
        val text = ResourceUtils.getString(R.string.mic_grab_auto_start_tips, countdown)
        return SpannableStringBuilder(text).apply {
            // Highlights the first occurrence of the digits in the formatted text; if they are
            // absent, indexOf returns -1 and the text is returned without spans.
            val start = text.indexOf(countdown)
            if (start >= 0) {
                // Background and foreground colours cover the same range; EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge out of the spans.
                SpannableExt.setSpanSafely(
                    this,
                    BackgroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80000000)),
                    start,
                    start + countdown.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                SpannableExt.setSpanSafely(
                    this,
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFB545)),
                    start,
                    start + countdown.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun isPreparing(status: EldeViaGameStatus?): Boolean {
        // A null status counts as not preparing, so each caller backs out and resets or skips the
        // nudge.
        if (status == null) {
            return false
        }
        return status == EldeViaGameStatus.PREPARE || status == EldeViaGameStatus.PREPARE_COUNT_DOWN
    }
}
