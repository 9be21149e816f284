/*
 * Shows a multiplayer roulette betting game in a bottom dialog and keeps its panel in step with
 * server state. Fetched game details and pushed bet, elimination, winner and cancel events all end
 * in updateGameStatus. That method stores the shared gameInfo, picks a RouletteGameStatus and
 * redraws the panel through updateRoulettePanel. During play a round moves through spin, loser
 * display and betting stages, each timed from gameInfo.leftSecond and chained by posted runnables,
 * animator listeners and a single CountDownTimer. A polling runnable re-fetches details every two
 * seconds and resyncs when the local copy drifts, and clear() cancels timers, runnables and
 * animations when the view is destroyed.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.postRunnable
import com.lanlatix.frame.util.removeRunnable
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.data.RouletteGameStatus
import com.lanlatix.alrivio.game.data.RouletteRoundStage
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.game.databinding.RouletteAddBetTipBinding
import com.lanlatix.alrivio.game.roulette.datasource.local.RouletteLocalService
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger
import app.game.RouletteBetNotify
import app.game.RouletteGameInfo
import app.game.RoulettePlayerInfo as RoulettePlayer
import app.game.RouletteWeedOutResultNotify as RouletteWeedOutNotify
import app.roulette.RoulettePlayerColor as Gradient
import app.roulette.RoulettePlayer as PlayerInfo
import toast.ToastUtil

/**
 * 转盘游戏弹窗
 * */
class RouletteDialog :
    BottomDialogFragment(R.layout.dialog_roulette) {

    /**
     * Built by the viewBinding delegate from RouletteDialogBindingClosure2 and usable only while
     * the view exists, which is why delayed callbacks below check isViewCreated or isAlive first.
     */
    private val binding by fragmentViewBinding(RouletteDialogBindingClosure2)

    // 下注数字选项
    private val betCountList = listOf(100, 300, 1000, 10000)

    // 下注数字按钮
    private var betCountBtnList: List<AppCompatTextView> = mutableListOf()

    /**
     * Built by the factory RouletteDialogRouletteViewModelClosure2; every fetch, bet and push
     * notification used by this dialog comes from it.
     */
    private val rouletteViewModel by viewModels<RouletteViewModel>(factoryProducer = RouletteDialogRouletteViewModelClosure2)

    /**
     * Chosen by updateGameStatus from the player count, inProgress and currentWeedOut;
     * updateRoulettePanel and the poll drift check branch on it.
     */
    private var gameStatus = RouletteGameStatus.Prepare

    // 游戏流程阶段
    private var curRoundStage: RouletteRoundStage? = null

    // 房间id
    var roomId: Long? = 0L

    // 游戏详情
    internal var gameInfo: RouletteGameInfo? = null

    // 游戏详情是否轮询开启
    private var isGameInfoPollingStart = false

    // 淘汰结果展示倒计时
    private var weepOutResultDismissRunnable: Runnable? = null

    // 转盘动画结果回调
    private var rotateResultDismissRunnable: Runnable? = null

    // 指示器倒计时动画
    private var indicatorAnimatorSet: AnimatorSet? = null

    // 倒计时
    private var countDownTimer: CountDownTimer? = null

    /**
     * Wires the rules and close buttons and starts the idle light blinking before any game data
     * arrives. It also labels the bet buttons and shows the user's avatar, with the win rate
     * hidden until game data allows betting.
     */
    override fun initViews() {
        super.initViews()
        binding.btnRules.setOnClickListener {
            onRulesClick()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // 转盘开始闪烁
        startPanelLightAnimation()
        initBetBtn()
        initWinRateView()
    }

    /**
     * Fetches full game details for the room; the result arrives through gameInfoLiveData in
     * observeViewModel. It is also called after a cancel notice, the 20 s cancel timeout and a
     * finished game. Nothing is fetched when roomId is null.
     */
    override fun loadData() {
        super.loadData()
        roomId?.let {
            rouletteViewModel.fetchRouletteGameInfo(it)
        }
    }

    /**
     * Routes every event into the local model. Full details replace gameInfo, cancels reload, and
     * bet, elimination and winner events patch gameInfo in place and re-run the status logic.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // 游戏详情
        rouletteViewModel.gameInfoLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource2.Success) {
                val info = result.data
                Logger.info(
                    TAG,
                    "fetchedRouletteGameInfoRlt success, inProgress:" + info.inProgress +
                        ", leftSecond:" + info.leftSecond +
                        ", players:" + info.playerInfoList +
                        ", currentWeedOutPlayer:" + info.currentWeedOut
                )
                // 首次打开弹窗判断是否展示点击下注横幅提示
                if (info.allowedBet && !RouletteLocalService.hasShownClickBetTip) {
                    // The flag is written before the toast, so the hint appears only once while
                    // the local flag stays set, even if later fetches also allow betting.
                    RouletteLocalService.hasShownClickBetTip = true
                    ToastUtil.showToast(R.string.game_roulette_click_bet_tip)
                }
                // A successful fetch replaces the whole local gameInfo, so earlier in-place edits
                // such as leftSecond, isLoser or betPlaced are discarded.
                updateGameStatus(info)
            } else if (result is Resource2.Failure) {
                Logger.warn(TAG, "fetchedRouletteGameInfoRlt, failed:" + result.error)
                ToastUtil.showResult(result)
            }
        }
        // 游戏取消通知
        rouletteViewModel.cancelLiveData.observe(viewLifecycleOwner) {
            Logger.info(TAG, "rouletteCancelNotify, roomId:${it.roomId}")
            // A cancelled game is handled only by reloading details; with an empty player list
            // that leads to the Prepare state.
            loadData()
        }
        // 用户下注
        rouletteViewModel.betNotifyLiveData.observe(viewLifecycleOwner) {
            Logger.info(TAG, "rouletteBetNotify, uid:${it.uid}, coins:${it.coins}, isNew:${it.isNew}")
            onPlayerBet(it)
        }
        // 用户被淘汰
        rouletteViewModel.resultNotifyLiveData.observe(viewLifecycleOwner) {
            Logger.info(TAG, "rouletteWeedOutNotify, uid:${it.uid}")
            onPlayerWeedOut(it)
        }
        // 获胜者
        rouletteViewModel.winnerResultLiveData.observe(viewLifecycleOwner) {
            Logger.info(TAG, "rouletteWinnerNotify, uid:${it.uid}, coins:${it.coins}")
            // 游戏结束，停止轮询
            stopInGamePolling()
            // Polling stops first, so a poll result cannot resync the panel while the last spin,
            // the loser display and the winner dialog run.
            onPlayerWin(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before initViews and loadData run.
        Router.injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // clear() is tied to the view lifecycle rather than the fragment, because it touches
        // binding views that exist only until the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        })
    }

    /**
     * betCountBtnList and betCountList are paired by index, so the four buttons and the four
     * amounts must keep the same order and size; a fifth button without a fifth amount would throw
     * on betCountList[index].
     */
    private fun initBetBtn() {
        betCountBtnList = mutableListOf(
            binding.betBtnLayout.btnBet1,
            binding.betBtnLayout.btnBet2,
            binding.betBtnLayout.btnBet3,
            binding.betBtnLayout.btnBet4
        )
        for ((index, btnBet) in betCountBtnList.withIndex()) {
            val betCount = betCountList[index]
            btnBet.text = betCountList[index].toString()
            // Each button gets a coroutine in the view lifecycle scope, built from the button,
            // this dialog and its amount, so it ends with the view.
            viewLifecycleOwner.lifecycleScope.launch(
                block = RouletteDialogInitBetBtnClosure1x1(btnBet, this, betCount)
            )
        }
    }

    /**
     * Only the avatar is filled here; the progress and text stay hidden until updateWinRate finds
     * betting allowed.
     */
    private fun initWinRateView() {
        val currentUserInfo = ProfileManager.getMyUserInfo()
        binding.winRateLayout.winRateAvatar.setImageUrl(currentUserInfo?.url)
        binding.winRateLayout.winRateProgress.visibility = View.GONE
        binding.winRateLayout.winRateText.visibility = View.GONE
    }

    /**
     * Stops everything that could touch binding after the view dies: view property animations, the
     * light, dismiss, cancel and polling runnables, the countdown timer and the indicator pulse.
     */
    private fun clear() {
        // 取消所有动画
        binding.ivRouletteLight1.animate().cancel()
        binding.ivRouletteLight2.animate().cancel()
        binding.tvCenterCountDown.animate().cancel()
        binding.tvRouletteCountDown.animate().cancel()
        // 取消延时
        removeRunnable(lightChangeRunnable)
        // These runnables are assigned only once a spin or a loser display has started, hence the
        // null checks.
        weepOutResultDismissRunnable?.let {
            removeRunnable(it)
        }
        rotateResultDismissRunnable?.let {
            removeRunnable(it)
        }
        removeRunnable(cancelGameRunnable)
        removeRunnable(gameInfoPollingRunnable)
        // 取消动画
        binding.weedOutLayout.root.animate().cancel()
        binding.winRateLayout.root.animate().cancel()
        // 移除计时器
        countDownTimer?.cancel()
        indicatorAnimatorSet?.cancel()
    }

    /**
     * Places a bet of betCount coins in the current room. The first bet shows a confirm dialog,
     * and later bets go straight to the view model. The hasShownBetTip flag is set as soon as that
     * dialog is shown, so cancelling it also skips the dialog next time.
     */
    internal fun onBetClick(betCount: Int) {
        val roomCache = roomId ?: return
        // When this returns true, the bet is dropped without calling the server.
        if (LevelManager.showBreakInvisibleDialog()) return
        // 转盘本地配置
        val roulettePrefLocal = RouletteLocalService
        if (roulettePrefLocal.hasShownBetTip) {
            // 不再提示下注
            rouletteViewModel.betting(betCount, roomCache).observe(viewLifecycleOwner, {
                Logger.info(TAG, "betting rlt:$it")
                // A Success whose data is false is handled like a failure and shown through
                // ToastUtil.showResult.
                if (it is Resource2.Success && it.data) {
                    // betPlaced is a local flag on the cached gameInfo; the spin callback clears
                    // it again when this user is eliminated.
                    gameInfo?.betPlaced = true
                } else {
                    ToastUtil.showResult(it)
                }
            })
        } else {
            // 首次下注提示
            CommonDialog.CommonDialogBuilder()
                .setMessage(
                    ResourceUtils.getString(
                        R.string.game_roulette_bet_tip,
                        betCount
                    )
                )
                .setPositiveText(ResourceUtils.getString(AppR.string.commonui_confirm))
                .setOnPositive {
                    // On the confirmed path the result handling lives in
                    // RouletteDialogOnBetClickClosure2x1 instead of the inline lambda used above.
                    val onBetResult = RouletteDialogOnBetClickClosure2x1(this@RouletteDialog)
                    rouletteViewModel.betting(betCount, roomCache).observe(viewLifecycleOwner) {
                        onBetResult(it)
                    }
                }
                .setShowDefaultCancel(true)
                .setThemeColor(CommonThemeColor.GREEN.value)
                .build()
                .show(childFragmentManager)
            // 设置已经提示过了
            roulettePrefLocal.hasShownBetTip = true
        }
    }

    // 玩家下注
    private fun onPlayerBet(betNotify: RouletteBetNotify) {
        // Applies a pushed bet to the cached game. Bets that arrive before any gameInfo is loaded
        // are ignored.
        val info = gameInfo ?: return
        // A bet from someone already in the list only shows a floating "+coins" tip over their
        // slice; the list stays unchanged and no status update runs.
        info.playerInfoList.find { it.uid == betNotify.uid }?.let {
            // A copy is passed, so setting betCount for the tip leaves the stored player
            // unchanged.
            showAddBetTip(mutableListOf(it.copy().apply { betCount = betNotify.coins }))
            return
        }
        // When the list held one player, this bet is the second one and starts the pre-game
        // countdown. The 23 s feed startJoinCountDown(23) once updateGameStatus picks
        // StartCountDown, so the indicator shows 20 first and the centre count takes over at 3.
        if (info.playerInfoList.size == 1) {
            // 第一个下注的用户
            info.leftSecond = 23
        }
        // The list is replaced with a new list rather than changed in place. The new player's
        // betCount is set so that setRoulettePlayers later shows a "+coins" tip for them.
        info.playerInfoList = info.playerInfoList +
            RoulettePlayer(
                name = betNotify.name,
                avatar = betNotify.avatar,
                isLoser = false,
                uid = betNotify.uid,
                coins = betNotify.coins
            ).apply { betCount = betNotify.coins }
        // With two or more players and no current elimination this yields StartCountDown.
        updateGameStatus(info)
    }

    // 玩家被淘汰
    private fun onPlayerWeedOut(weedOutNotify: RouletteWeedOutNotify) {
        // Starts a round locally from an elimination push. Unknown uids and players already marked
        // as losers are ignored, so a repeated push does not replay the spin.
        val info = gameInfo ?: return
        val player = info.playerInfoList.find { it.uid == weedOutNotify.uid } ?: return
        // 已经被淘汰则忽略
        if (player.isLoser) return
        // 游戏结果出来之前，不可下注
        updateBetBtn(false)
        // inProgress plus a non-null currentWeedOut make updateGameStatus choose Playing, and 9 s
        // maps to RotateResult. Traced: updateRoundUI spins for 9 - 5 - 2 = 2 s, the loser display
        // then gets 7 - 5 = 2 s, and betting gets 5 s.
        info.inProgress = true
        info.leftSecond = 9
        info.currentWeedOut = player
        updateGameStatus(info)
    }

    // 玩家获胜
    private fun onPlayerWin(winnerResultNotify: RouletteWinnerResultNotify) {
        // Handles the final result; inProgress is set so the status logic treats the game as
        // running.
        val info = gameInfo ?: return
        info.inProgress = true
        // 如果获胜之前还有未淘汰的玩家，则先播放淘汰动画
        val weedOutPlayer = info.playerInfoList.find { !it.isLoser && it.uid != winnerResultNotify.uid }
        if (weedOutPlayer != null) {
            // 需要播放转盘需要4s总时长
            info.leftSecond = 4
            // winnerResult is kept so the loser display ends in showWinnerResult instead of a new
            // betting stage. With leftSecond 4, updateCurRoundStage picks RotateResult,
            // updateRoundUI skips the 5 s deduction and spins for 4 - 2 = 2 s, and the display
            // then lasts 2 s.
            info.winnerResult = winnerResultNotify
            info.currentWeedOut = weedOutPlayer
            updateGameStatus(info)
        } else {
            // Only the winner is left, so the result dialog opens at once.
            showWinnerResult(winnerResultNotify)
        }
    }

    /**
     * Opens the rules dialog with the config from gameInfo, fetching details first only when no
     * config is cached. Nothing opens if the router returns no fragment or the fetch does not
     * succeed.
     */
    private fun onRulesClick() {
        val roomCache = roomId ?: return
        // 先取本地配置，没有再拉游戏详情
        if (gameInfo?.configInfo == null) {
            // This result is used only for the rules dialog and is not written into gameInfo.
            rouletteViewModel.getRouletteGameInfo(roomCache).observe(viewLifecycleOwner) {
                if (it is Resource2.Success) {
                    val rulesDialog = Router.injector.getFragment("/game/roulette_rule") as BaseDialogFragment?
                    rulesDialog?.let { d ->
                        val bundle = Bundle()
                        bundle.putParcelable("extra_roulette_config", it.data.configInfo)
                        d.arguments = bundle
                        d.show(childFragmentManager)
                    }
                }
            }
        } else {
            val rulesDialog = Router.injector.getFragment("/game/roulette_rule") as BaseDialogFragment?
            rulesDialog?.let { d ->
                val bundle = Bundle()
                bundle.putParcelable("extra_roulette_config", gameInfo?.configInfo)
                d.arguments = bundle
                d.show(childFragmentManager)
            }
        }
    }

    // 在游戏进行中，主动轮询游戏详情
    private val gameInfoPollingRunnable = Runnable {
        pollGameInfo()
    }

    /**
     * Polls game details while a game is active. Each call starts a fetch and reposts itself 2 s
     * later without waiting for the result, so polling continues until stopInGamePolling removes
     * the runnable or roomId is null. The checks run in order, and the first mismatch replaces
     * gameInfo through updateGameStatus and skips the rest.
     */
    private fun pollGameInfo() {
        val roomCache = roomId ?: return
        rouletteViewModel.getRouletteGameInfo(roomCache).observe(viewLifecycleOwner) {
            if (it is Resource2.Success) {
                val inProgress = it.data.inProgress
                val leftSecond = it.data.leftSecond
                val players = it.data.playerInfoList
                val currentWeedOutPlayer = it.data.currentWeedOut
                Logger.info(
                    TAG,
                    "pollGameInfo success, inProgress:" + inProgress +
                        ", leftSecond:" + leftSecond +
                        ", players:" + players +
                        ", currentWeedOutPlayer:" + currentWeedOutPlayer
                )
                // 校验参与人数
                val localPlayerCount = gameInfo?.playerCount
                // A server player list longer than the local playerCount counts as a mismatch.
                if (localPlayerCount != null && it.data.playerInfoList.size > localPlayerCount) {
                    Logger.warn(TAG, "pollGameInfo, playerCount unMatch")
                    // 更新游戏全局状态
                    updateGameStatus(it.data)
                    return@observe
                }
                // 校验淘汰玩家
                val localWeedOutPlayer = gameInfo?.currentWeedOut
                // The server reports an elimination that the local copy has not started.
                if (localWeedOutPlayer == null && it.data.currentWeedOut != null) {
                    Logger.warn(TAG, "pollGameInfo, weedOut miss")
                    // 更新游戏全局状态
                    updateGameStatus(it.data)
                    return@observe
                }
                // 校验倒计时时间差
                val localLeftSecond = gameInfo?.leftSecond
                // Applies only while counting down with no elimination running. A gap of 3 s or
                // more forces a resync: local 10 against server 6 gives 4 and resyncs, while local
                // 10 against server 8 keeps the local timer.
                if (localWeedOutPlayer == null &&
                    (gameInfo?.inProgress == true || gameStatus == RouletteGameStatus.StartCountDown) &&
                    localLeftSecond != null &&
                    abs(it.data.leftSecond - localLeftSecond) >= 3
                ) {
                    Logger.warn(TAG, "pollGameInfo, leftSecond offset")
                    // 更新游戏全局状态
                    updateGameStatus(it.data)
                    return@observe
                }
                // jackpot和胜率更新
                val localBonus = gameInfo?.bonusPool
                // Bonus and win rate are taken only when the pool did not shrink, so polling never
                // lowers the displayed jackpot; a null local bonus skips this step.
                if (localBonus != null && it.data.bonusPool >= localBonus) {
                    Logger.info(TAG, "pollGameInfo, updateBonus:" + it.data.bonusPool + ", updateWinRate:" + it.data.winRate)
                    gameInfo?.bonusPool = it.data.bonusPool
                    gameInfo?.winRate = it.data.winRate
                    updateJackpotNum()
                    updateWinRate()
                }
            }
        }
        // 下一次轮询
        postRunnable(gameInfoPollingRunnable, 2000L)
    }

    /**
     * Fires 20 s after a single-player game is marked Created and reloads details, so the panel
     * shows whatever state the server now reports.
     */
    private val cancelGameRunnable = Runnable {
        loadData()
    }

    // 取消倒计时
    private fun removeCancelCountDown() {
        removeRunnable(cancelGameRunnable)
    }

    /**
     * Clears the started flag together with the runnable, so the next startGameInfoPolling call
     * can begin again.
     */
    private fun stopInGamePolling() {
        isGameInfoPollingStart = false
        removeRunnable(gameInfoPollingRunnable)
    }

    /**
     * Repeated updateGameStatus calls while polling already runs do nothing here.
     */
    private fun startGameInfoPolling() {
        if (isGameInfoPollingStart) {
            // 已启动
            return
        }
        // 确保轮询任务清除干净
        removeRunnable(gameInfoPollingRunnable)
        // The first poll then waits 2000 ms plus 100 to 1000 ms in steps of 100, between 2100 and
        // 3000 ms in total.
        isGameInfoPollingStart = true
        // 2s后再加一个随机延迟开始轮询
        postRunnable(
            gameInfoPollingRunnable,
            (1..10).random() * 100L + 2000L
        )
    }

    /**
     * Restarts rather than extends the 20 s timeout: any pending reload is removed first.
     */
    private fun startCancelCountDown() {
        removeRunnable(cancelGameRunnable)
        postRunnable(cancelGameRunnable, 20 * 1000L)
    }

    /**
     * With 3 s or less left, only the centre countdown is needed. Otherwise the join countdown
     * covers the indicator phase and then the centre phase. Nothing happens when gameInfo is null.
     */
    private fun startPreCountDown() {
        gameInfo?.let {
            if (it.leftSecond <= 3) {
                startStartGameCountDown(it.leftSecond)
            } else {
                startJoinCountDown(it.leftSecond)
            }
        }
    }

    // 开始游戏倒计时
    private fun startJoinCountDown(leftSecond: Int) {
        // Only one CountDownTimer runs at a time; every start method cancels the previous one.
        countDownTimer?.cancel()
        Logger.info(TAG, "startJoinCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Decrements the shared gameInfo.leftSecond once per tick, so the poll drift check
                // and the stage logic read the running value.
                gameInfo?.let { it.leftSecond -= 1 }
                // Rounds to the nearest second to absorb timer lag; for example, 9987 ms gives 10,
                // not 9.
                val count = Math.rint(millisUntilFinished / 1000.toDouble()).toInt()
                // The last 3 s are the start countdown shown in the centre, so betting closes
                // then. Above that, the indicator shows the remaining time minus those 3 s; for
                // example, count 8 shows 5.
                if (count <= 3) {
                    updateIndicatorCountDown(0)
                    // 停止下注
                    updateBetBtn(false)
                    updateCenterCountDownText(count)
                } else {
                    updateIndicatorCountDown(count - 3)
                }
            }

            // Nothing here starts a round stage; that happens only when updateGameStatus runs
            // again from a push or a poll.
            override fun onFinish() {
                Logger.info(TAG, "joinCountDownTimer onFinish")
                // 倒计时结束，进入游戏
                gameInfo?.inProgress = true
                updateCenterCountDownText(0)
            }
        }.apply { start() }
    }

    // 开始游戏倒计时
    private fun startStartGameCountDown(leftSecond: Int) {
        // Used when the join phase is already within its last 3 s, so betting is disabled up
        // front.
        countDownTimer?.cancel()
        // 停止下注
        updateBetBtn(false)
        Logger.info(TAG, "startStartGameCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { it.leftSecond -= 1 }
                val count = Math.rint(millisUntilFinished / 1000.toDouble()).toInt()
                updateCenterCountDownText(count)
            }

            override fun onFinish() {
                Logger.info(TAG, "startGameCountDownTimer onFinish")
                // 倒计时结束，进入游戏
                gameInfo?.inProgress = true
                updateCenterCountDownText(0)
            }
        }.apply { start() }
    }

    // 游戏轮转指示器倒计时
    private fun startBettingCountDown(leftSecond: Int = 5) {
        // Shows the betting-stage indicator countdown, 5 s by default. The bet buttons keep the
        // state set by updateRoundUI until the timer finishes and disables them.
        countDownTimer?.cancel()
        binding.bettingCountDownView.visibility = View.VISIBLE
        Logger.info(TAG, "startBettingCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { it.leftSecond -= 1 }
                val count = Math.rint(millisUntilFinished / 1000.toDouble()).toInt()
                // Counts above 5 show plain text; 5 and below also pulse, as set up in
                // updateIndicatorCountDown.
                updateIndicatorCountDown(count)
            }

            override fun onFinish() {
                Logger.info(TAG, "startBettingCountDown onFinish")
                updateIndicatorCountDown(0)
                // 倒计时结束
                binding.bettingCountDownView.visibility = View.GONE
                // Betting closes when the countdown runs out; after this, only another
                // updateGameStatus call moves the round on.
                updateBetBtn(false)
            }
        }.apply { start() }
    }

    // 游戏中展示失败玩家，需要播放动画
    private fun rotateRouletteResult(weedOutPlayerId: Long, leftSecond: Int = 2) {
        // Spins the wheel until the eliminated player's slice lands at the wheel's zero angle,
        // then hands over to the loser display. Nothing happens if the wheel returns no angle for
        // the player.
        Logger.info(TAG, "rotateRouletteResult, weedOutPlayerId:$weedOutPlayerId, leftSecond:$leftSecond")
        // 淘汰玩家对应的角度
        val angle = binding.rouletteView.getPlayerAngle(weedOutPlayerId)
        if (angle != null) {
            // 旋转3或5圈
            val round = if (leftSecond > 1) 4 else 2
            // Full turns plus the offset that brings the slice to 0 degrees. With more than 1 s it
            // spins 5 turns, so angle 90 gives 1710 degrees; with 1 s or less it spins 3 turns.
            val rotate = (round + 1) * 360f - angle
            val animator = ObjectAnimator.ofFloat(binding.rouletteView, "rotation", 0f, rotate)
                .setDuration(leftSecond * 1000L)
            // Runs when the animation ends through RunAfterAnimationListener; the view may be gone
            // by then, hence the isViewCreated check.
            rotateResultDismissRunnable = Runnable {
                if (!isViewCreated) return@Runnable
                // The loser's slice is removed and the rotation reset to 0 together, so the
                // remaining slices show unrotated.
                binding.rouletteView.removePlayer(weedOutPlayerId)
                // 重置
                binding.rouletteView.rotation = 0f
                // 切换到用户淘汰结果展示阶段
                curRoundStage = RouletteRoundStage.WeedOutDisplay
                // Marking the cached player as a loser makes later elimination pushes for them
                // ignored and drops them from the joined count.
                gameInfo?.playerInfoList?.firstOrNull { it.uid == weedOutPlayerId }?.isLoser = true
                // 剩余7s
                gameInfo?.leftSecond = 7
                // 清除本轮游戏下注标记位
                if (ProfileManager.getMyUid() == weedOutPlayerId) {
                    // Only when this user lost: their bet flag is cleared and the win rate panel
                    // refreshed.
                    gameInfo?.betPlaced = false
                    updateWinRate()
                }
                // leftSecond 7 with WeedOutDisplay gives 7 - 5 = 2 s of display in updateRoundUI.
                updateRoundUI()
            }
            animator.addListener(
                RunAfterAnimationListener(
                    rotateResultDismissRunnable!!
                )
            )
            animator.start()
        }
    }

    /**
     * The light blinking loops: changeNextLight swaps the two light images and reposts this
     * runnable through startPanelLightAnimation.
     */
    private val lightChangeRunnable = Runnable {
        changeNextLight()
    }

    private fun changeNextLight() {
        if (binding.ivRouletteLight1.visibility == View.VISIBLE) {
            binding.ivRouletteLight1.visibility = View.GONE
            binding.ivRouletteLight2.visibility = View.VISIBLE
        } else {
            binding.ivRouletteLight1.visibility = View.VISIBLE
            binding.ivRouletteLight2.visibility = View.GONE
        }
        startPanelLightAnimation()
    }

    private fun startPanelLightAnimation() {
        removeRunnable(lightChangeRunnable)
        // Blinks every 500 ms while a game is in progress and every 1000 ms otherwise; the rate is
        // read again on each swap.
        val duration = if (gameInfo?.inProgress == true) 500L else 1000L
        postRunnable(lightChangeRunnable, duration)
    }

    // 用户淘汰结果展示
    private fun showWeedOutResult(weedOutPlayerInfo: RoulettePlayer, leftSecond: Int = 2) {
        // Pops the loser card in over 300 ms and schedules its dismissal after leftSecond seconds.
        // The dismissal then chooses between the next betting stage and the winner dialog.
        Logger.info(TAG, "showWeedOutResult, weedOutPlayerInfo:$weedOutPlayerInfo, leftSecond:$leftSecond")
        binding.weedOutLayout.weedOutAvatar.setImageUrl(weedOutPlayerInfo.avatar)
        // The nickname is followed by a newline and enlarged to 22 sp within the localized text.
        // Finding it with indexOf requires the formatted string to contain that nickname line
        // unchanged.
        val nicknameLine = weedOutPlayerInfo.name + "\n"
        val resultText = ResourceUtils.getString(R.string.game_roulette_lose, nicknameLine)
        val spannableString = SpannableStringBuilder(resultText)
        val startIndex = resultText.indexOf(nicknameLine)
        spannableString.safeSetSpan(
            AbsoluteSizeSpan(ScreenUtil.spToPx(22f)),
            startIndex,
            startIndex + nicknameLine.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.weedOutLayout.weedOutText.text = spannableString
        // Scale and alpha start at 0, so the card grows from nothing each time it is shown.
        binding.weedOutLayout.root.apply {
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            visibility = View.VISIBLE
            animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L).start()
        }
        // Kept in a field so clear() can remove it if the view is destroyed before it fires.
        weepOutResultDismissRunnable = Runnable {
            // 收起展示框
            binding.weedOutLayout.root.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(300L)
                .start()

            val gameResult = gameInfo?.winnerResult
            // No winner yet, so the round continues with a 5 s betting stage.
            if (gameResult == null) {
                Logger.info(TAG, "weedOutDismissRunnable, gameResult null")
                // 切换到开始下注阶段
                curRoundStage = RouletteRoundStage.Betting
                // 剩余5s
                gameInfo?.leftSecond = 5
                updateRoundUI()
            } else {
                // 展示关盘结果
                Logger.info(TAG, "weedOutDismissRunnable, gameResult.uid:${gameResult.uid}")
                // Redraws the wheel without losers before opening the winner dialog.
                setRoulettePlayers()
                showWinnerResult(gameResult)
            }
        }
        postRunnable(weepOutResultDismissRunnable!!, leftSecond * 1000L)
    }

    /**
     * Reloads details for the next game and opens the winner dialog from the router, with the
     * notify as its argument. If the router returns nothing, only the reload happens.
     */
    private fun showWinnerResult(notify: RouletteWinnerResultNotify) {
        Logger.info(TAG, "showWinnerResult")
        // 游戏结束，重新拉取游戏详情
        loadData()
        val winnerDialog = Router.injector.getFragment("/game/roulette_winner") as BaseDialogFragment?
        winnerDialog?.let {
            val bundle = Bundle()
            bundle.putParcelable("extra_roulette_winner_notify", notify)
            it.arguments = bundle
            it.show(childFragmentManager)
        }
    }

    /**
     * Rebuilds the wheel from the non-loser players and collects the bets made since the last
     * redraw.
     */
    private fun setRoulettePlayers() {
        val players = arrayListOf<PlayerInfo>()
        // 期间新增下注的玩家
        val newBetPlayers = arrayListOf<RoulettePlayer>()
        gameInfo?.playerInfoList?.forEach {
            if (it.isLoser) return@forEach
            // 期间新增下注
            if (it.betCount > 0) {
                // A positive betCount marks a pending "+coins" tip, and resetting it to 0 shows
                // each tip once: a player with betCount 300 gets one "+300" tip and then 0.
                newBetPlayers.add(it.copy())
                it.betCount = 0
            }
            players.add(
                PlayerInfo(
                    playerId = it.uid,
                    avatarUrl = it.getAvatarDynamicUrl()
                )
            )
        }
        // The ten gradients in ROULETTE_PLAYER_COLOR are passed along with the players.
        binding.rouletteView.setPlayers(players, ROULETTE_PLAYER_COLOR)
        // Posted so the tips are placed only after setPlayers has finished and the current message
        // has run.
        binding.rouletteView.post {
            showAddBetTip(newBetPlayers)
        }
    }

    // 转盘中展示区域用户下注
    private fun showAddBetTip(newBetPlayers: List<RoulettePlayer>) {
        // Needs a live activity for the inflater and returns without effect otherwise. Players
        // without a position on the wheel get no tip.
        val activity = activity ?: return
        newBetPlayers.forEach { player ->
            val centerPoint = binding.rouletteView.getPlayerPosition(player.uid) ?: return@forEach
            val addBetHudBinding = RouletteAddBetTipBinding.inflate(
                LayoutInflater.from(activity),
                binding.addBetContainer,
                false
            )
            addBetHudBinding.root.text = "+${player.betCount}"
            addBetHudBinding.root.scaleX = 0f
            addBetHudBinding.root.scaleY = 0f
            addBetHudBinding.root.alpha = 0f
            binding.addBetContainer.addView(addBetHudBinding.root)
            // The position is set in a post because the tip's width and height are 0 until
            // measured; centring subtracts half of each.
            addBetHudBinding.root.post {
                addBetHudBinding.root.translationX = centerPoint.x - addBetHudBinding.root.width / 2
                addBetHudBinding.root.translationY = centerPoint.y - addBetHudBinding.root.height / 2
                addBetHudBinding.root.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300L)
                    .withEndAction {
                        // Second phase: the tip fades out while rising to 30 dp above the player's
                        // centre over 1 s, then removes itself if the dialog is still alive.
                        addBetHudBinding.root.animate()
                            .alpha(0f)
                            .translationY(centerPoint.y - ScreenUtil.dpToPx(30f))
                            .setDuration(1000L)
                            .withEndAction {
                                if (isAlive) {
                                    binding.addBetContainer.removeView(addBetHudBinding.root)
                                }
                            }
                    }.start()
            }
        }
    }

    /**
     * Stores the given info as the shared gameInfo and maps it to a status. One player not yet
     * started gives Created with the 20 s cancel timeout, and two or more with no elimination give
     * StartCountDown. Anything else with players gives Playing with a round stage, while no info
     * or no players gives Prepare and stops polling.
     */
    private fun updateGameStatus(gameInfo: RouletteGameInfo?) {
        this.gameInfo = gameInfo
        if (gameInfo != null && gameInfo.playerInfoList.isNotEmpty()) {
            if (gameInfo.playerInfoList.size == 1 && !gameInfo.inProgress) {
                // 需要发起一次倒计时
                gameStatus = RouletteGameStatus.Created
                // 20s内不开始游戏则系统关闭
                startCancelCountDown()
                // 开启轮询
                startGameInfoPolling()
            } else if (gameInfo.playerInfoList.size > 1 && gameInfo.currentWeedOut == null) {
                // 移除房间取消倒计时
                removeCancelCountDown()
                // 开启轮询
                startGameInfoPolling()
                gameStatus = RouletteGameStatus.StartCountDown
            } else {
                // 移除房间取消倒计时
                removeCancelCountDown()
                // 开启轮询
                startGameInfoPolling()
                gameStatus = RouletteGameStatus.Playing
                // In Playing, the stage is derived from leftSecond before the panel redraw calls
                // updateRoundUI.
                updateCurRoundStage()
            }
        } else {
            // 待开始状态
            gameStatus = RouletteGameStatus.Prepare
            // 停止轮询
            stopInGamePolling()
        }
        // 根据游戏状态更新转盘面板
        updateRoulettePanel()
    }

    /**
     * Maps the remaining seconds to a stage, only while Playing. Without a winner, above 7 is the
     * spin, 6 to 7 the loser display, and 5 or less betting, so 9 gives RotateResult and 6 gives
     * WeedOutDisplay. With a winner, 2 s or less means the display and anything more means the
     * spin.
     */
    private fun updateCurRoundStage() {
        val info = gameInfo ?: return
        val leftSecond = info.leftSecond
        if (gameStatus == RouletteGameStatus.Playing) {
            if (info.winnerResult != null) {
                curRoundStage = if (leftSecond <= 2) {
                    RouletteRoundStage.WeedOutDisplay // 用户淘汰结果展示
                } else {
                    RouletteRoundStage.RotateResult // 转盘转结果
                }
                return
            }
            curRoundStage = when {
                leftSecond > 7 -> {
                    RouletteRoundStage.RotateResult // 转盘转结果
                }
                leftSecond > 5 -> {
                    RouletteRoundStage.WeedOutDisplay // 用户淘汰结果展示
                }
                else -> {
                    RouletteRoundStage.Betting // 开始下注
                }
            }
        }
    }

    /**
     * Redraws the panel for the current status; every status then refreshes players, jackpot,
     * joined count, win rate and light speed.
     */
    private fun updateRoulettePanel() {
        when (gameStatus) {
            RouletteGameStatus.Prepare -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                // 重置转盘
                binding.rouletteView.clear()
            }
            // startCancelCountDown also ran in updateGameStatus; calling it again restarts the
            // same 20 s timer.
            RouletteGameStatus.Created -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                // 待开始状态，倒计时20s
                startCancelCountDown()
            }
            RouletteGameStatus.StartCountDown -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                // 开始倒计时
                startPreCountDown()
            }
            RouletteGameStatus.Playing -> {
                // 游戏中动画状态
                gameInfo?.inProgress = true
                // Playing forces inProgress, which also speeds up the light blinking, before
                // starting the stage animation.
                updateRoundUI()
            }
            else -> {
            }
        }
        // Runs for every status, including Prepare, where the wheel was just cleared.
        setRoulettePlayers()
        // 更新bonus总数
        updateJackpotNum()
        // 参加人数信息更新
        updateJoinedInfo()
        // 更新我的胜率
        updateWinRate()
        // 开始转盘灯光动画
        startPanelLightAnimation()
    }

    /**
     * Enables or disables all four bet buttons together.
     */
    private fun updateBetBtn(isEnable: Boolean) {
        betCountBtnList.forEach {
            it.isEnabled = isEnable
        }
    }

    /**
     * Starts the animation or countdown for curRoundStage. It needs a live view, a stage, gameInfo
     * and a current loser, and does nothing if any of them is absent.
     */
    private fun updateRoundUI() {
        if (!isViewCreated) return
        val currentRoundStage = curRoundStage ?: return
        val info = gameInfo ?: return
        var leftSecond = info.leftSecond
        val weedOutPlayer = info.currentWeedOut ?: return
        when (currentRoundStage) {
            RouletteRoundStage.RotateResult -> {
                // 停止下注
                updateBetBtn(false)
                // 无游戏结果时，扣除淘汰展示和下注阶段的时间
                if (info.winnerResult == null) {
                    // Without a winner, the 5 s of the later stages are taken out and 2 s more are
                    // kept for the display; leftSecond 12 spins for 12 - 5 - 2 = 5 s.
                    leftSecond -= 5
                }
                rotateRouletteResult(weedOutPlayer.uid, leftSecond - 2)
            }
            RouletteRoundStage.WeedOutDisplay -> {
                // 停止下注
                updateBetBtn(false)
                // The 5 s betting stage is subtracted, leaving the display time; 7 gives 2 s.
                leftSecond -= 5
                showWeedOutResult(weedOutPlayer, leftSecond)
            }
            else -> {
                // 当前用户是否仍在游戏中
                val findUser = gameInfo?.playerInfoList?.firstOrNull {
                    // The user may bet only while still in the game as a non-loser and while the
                    // server allows betting.
                    it.uid == ProfileManager.getMyUid() && !it.isLoser
                }
                if (findUser != null) {
                    // 当前用户参与中，可以下注
                    if (gameInfo?.allowedBet == true) {
                        updateBetBtn(true)
                    } else {
                        updateBetBtn(false)
                    }
                } else {
                    updateBetBtn(false)
                }
                // 开始下注倒计时
                startBettingCountDown(leftSecond)
            }
        }
    }

    // 转盘指示器倒计时
    private fun updateIndicatorCountDown(countDown: Int) {
        // 0 or less shows the indicator layout in place of the number.
        if (countDown <= 0) {
            binding.indicatorLayout.visibility = View.VISIBLE
            binding.tvRouletteCountDown.visibility = View.GONE
            return
        }
        binding.indicatorLayout.visibility = View.GONE
        binding.tvRouletteCountDown.visibility = View.VISIBLE
        // Any running pulse is cancelled on each call and restarted below only for 1 to 5.
        indicatorAnimatorSet?.cancel()
        if (countDown <= 5) {
            // The pulse set is built once and restarted on later ticks: 500 ms up to 1.1x, then
            // 500 ms back, filling one 1 s tick.
            if (indicatorAnimatorSet == null) {
                val text1ScaleUpX = ObjectAnimator.ofFloat(binding.tvRouletteCountDown, "scaleX", 1f, 1.1f)
                    .setDuration(500L)
                val text1ScaleUpY = ObjectAnimator.ofFloat(binding.tvRouletteCountDown, "scaleY", 1f, 1.1f)
                    .setDuration(500L)
                val scaleUpAnimatorSet = AnimatorSet()
                scaleUpAnimatorSet.playTogether(text1ScaleUpX, text1ScaleUpY)
                val text1ScaleDownX = ObjectAnimator.ofFloat(binding.tvRouletteCountDown, "scaleX", 1.1f, 1f)
                    .setDuration(500L)
                val text1ScaleDownY = ObjectAnimator.ofFloat(binding.tvRouletteCountDown, "scaleY", 1.1f, 1f)
                    .setDuration(500L)
                val scaleDownAnimatorSet = AnimatorSet()
                scaleDownAnimatorSet.playTogether(text1ScaleDownX, text1ScaleDownY)
                indicatorAnimatorSet = AnimatorSet().apply {
                    playSequentially(scaleUpAnimatorSet, scaleDownAnimatorSet)
                    start()
                }
            } else {
                indicatorAnimatorSet?.start()
            }
        }
        binding.tvRouletteCountDown.text = "$countDown"
    }

    /**
     * 0 or less hides the centre countdown. Otherwise it shows the number with a quick 1.6x pop
     * over 100 ms and a 50 ms return.
     */
    private fun updateCenterCountDownText(countDown: Int) {
        if (countDown <= 0) {
            binding.centerCountDownLayout.visibility = View.GONE
            binding.tvCenterCountDown.visibility = View.GONE
            return
        }
        binding.centerCountDownLayout.visibility = View.VISIBLE
        binding.tvCenterCountDown.visibility = View.VISIBLE
        binding.tvCenterCountDown.text = "$countDown"
        binding.tvCenterCountDown.animate()
            .scaleX(1.6f)
            .scaleY(1.6f)
            .setDuration(100L)
            .withEndAction {
                binding.tvCenterCountDown.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(50L)
                    .start()
            }.start()
    }

    /**
     * Shows 0 until gameInfo has a bonus pool.
     */
    private fun updateJackpotNum() {
        binding.jackpotText.text = "${gameInfo?.bonusPool ?: 0}"
    }

    private fun updateJoinedInfo() {
        // Counts active players over all players: 5 players with 2 losers pass 3 and 5 to the
        // string.
        val validCount = gameInfo?.playerInfoList?.count { !it.isLoser } ?: 0
        binding.joinedPeopleText.text = ResourceUtils.getString(
            R.string.game_roulette_joined_people,
            validCount,
            gameInfo?.playerInfoList?.size ?: 0
        )
    }

    /**
     * Shows the win rate only when betting is allowed. Otherwise it slides the panel by the hide
     * dimension over 300 ms and hides its parts.
     */
    private fun updateWinRate() {
        if (gameInfo?.allowedBet == true) {
            binding.winRateLayout.root.translationY = 0f
            binding.winRateLayout.winRateProgress.visibility = View.VISIBLE
            // winRate is a percentage, so 35 becomes progress 0.35.
            binding.winRateLayout.winRateProgress.progress = (gameInfo?.winRate ?: 0).toFloat() / 100
            binding.winRateLayout.winRateText.visibility = View.VISIBLE
            // The newline puts the number on its own line, which is then sized to 14 sp.
            val percent = "\n${gameInfo?.winRate ?: 0}"
            val spannableString = ResourceUtils.getString(R.string.game_roulette_win_rate, percent)
            val spannableStringBuilder = SpannableStringBuilder(spannableString)
            val startIndex = spannableString.indexOf(percent)
            spannableStringBuilder.safeSetSpan(
                AbsoluteSizeSpan(ScreenUtil.spToPx(14f)),
                startIndex,
                startIndex + percent.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.winRateLayout.winRateText.text = spannableStringBuilder
        } else {
            binding.winRateLayout.root.animate()
                .translationY(ResourceUtils.getDimension(R.dimen.game_roulette_win_rate_cl_hide_translate_y))
                .setDuration(300L)
                .start()
            binding.winRateLayout.winRateProgress.visibility = View.GONE
            binding.winRateLayout.winRateText.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Log tag for every Logger call in this dialog.
         */
        private const val TAG = "tag_roulette_dialog"

        /**
         * Ten two-stop gradients, each from 0 to 1, passed to the wheel with every player list.
         * Because they sit in the companion object, the colours are resolved once, when the
         * companion is first used.
         */
        private var ROULETTE_PLAYER_COLOR: List<Gradient> = listOf(
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFFFE6AD),
                    ResourceUtils.getColor(AppR.color.color_FFFFBE2E)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFFFD0AD),
                    ResourceUtils.getColor(AppR.color.color_FFFF872E)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFFFBDAD),
                    ResourceUtils.getColor(AppR.color.color_FFFF3E2E)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFFFADEF),
                    ResourceUtils.getColor(AppR.color.color_FFFF2ED5)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFE9ADFF),
                    ResourceUtils.getColor(AppR.color.color_FFC62BFF)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFADD9FF),
                    ResourceUtils.getColor(AppR.color.color_FF2E9EFF)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFADF5FF),
                    ResourceUtils.getColor(AppR.color.color_FF13D9F6)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFADFFE1),
                    ResourceUtils.getColor(AppR.color.color_FF17E399)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFADFFBA),
                    ResourceUtils.getColor(AppR.color.color_FF4EEA66)
                ),
                listOf(0f, 1f)
            ),
            Gradient(
                listOf(
                    ResourceUtils.getColor(AppR.color.color_FFF7FCAB),
                    ResourceUtils.getColor(AppR.color.color_FFFFE81E)
                ),
                listOf(0f, 1f)
            )
        )
    }
}
