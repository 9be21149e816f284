/*
 * Bridges a Cocos game running in a ZalvoVoWebView with native Android UI, sound and vibration.
 * attachGame has to run first: it keeps the web view and the board view and starts the game
 * through CocosWebGameManager. The overridden callback methods then receive the game's requests. A
 * view request measures the web view and then the board view, waiting for a layout pass when
 * either has no size yet. It answers with both sizes, the board's window position and session
 * settings. Events, button layouts and unhandled operations are republished through
 * TrackedLiveData fields, while sound and vibration operations are handled here.
 */
package com.lanlatix.alrivio.zalvovo.viewmodel

import android.os.Vibrator
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.core.content.getSystemService
import androidx.lifecycle.LiveData
import app.zalvovo.ZalvoVoCallback
import cocosdata.ZalvoVoInitData
import app.zalvovo.dto.CocosViewData
import app.zalvovo.dto.CocosWindowSafeArea
import app.zalvovo.dto.CocosWindowViewData
import app.zalvovo.dto.GamePayload
import app.zalvovo.dto.GameRoomInfo
import app.zalvovo.dto.NodeViewData
import app.log2.Logger2
import com.lanlatix.frame.ext.GlobalLayoutWaiter
import com.lanlatix.frame.ext.ViewTreeObserverUtils
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedMutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.util.ViewClickUtils
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ChatViewModelApi
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.data.NodeViewType
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData
import com.lanlatix.alrivio.zalvovo.data.StopSoundOpData
import com.lanlatix.alrivio.zalvovo.data.SwitchSoundOpData
import com.lanlatix.alrivio.zalvovo.data.SwitchVibrateOpData
import com.lanlatix.alrivio.zalvovo.data.VibrateOpData
import com.lanlatix.alrivio.zalvovo.data.VibrateType
import com.lanlatix.alrivio.zalvovo.manager.CocosWebGameManager
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.network.NetworkHosts
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import game.sound.GameSoundPaths
import error.AppError
import app.settings.DebugConfig
import app.settings.Result2

/**
 * 基于 WebView 的 Cocos 游戏基类ViewModel。
 */
abstract class BaseCocosWebGameViewModel<GameType: Any, GameMode: Any, MagicMode: Any, PlayerCount: Any> :
    EmitViewModel(), ZalvoVoViewModel<GameType, GameMode, MagicMode, PlayerCount>, ChatViewModelApi, ZalvoVoCallback {

    /**
     * Set only by attachGame and cleared in onCleared, like boardView below; while either is null
     * the measuring chain stops without answering its callback.
     */
    var gameWebView: ZalvoVoWebView? = null
        private set

    /** 游戏区域布局，用于测量安全区 */
    var boardView: View? = null
        private set

    open val gameTypeData: TrackedLiveData<GameType> = TrackedMutableLiveData()
    
    open val gameModeData: TrackedLiveData<GameMode> = TrackedMutableLiveData()
    
    open val magicModeData: TrackedLiveData<MagicMode> = TrackedMutableLiveData()
    
    open val playerCountData: TrackedLiveData<PlayerCount> = TrackedMutableLiveData()
    
    /**
     * Receives each operation from the game that onNativeOperation does not handle itself.
     */
    open val gameOpData: TrackedLiveData<GameToNativeOpData> = TrackedMutableLiveData()
    
    open val gameMessageData: TrackedLiveData<GameRoomInfo> = TrackedMutableLiveData()
    
    open val userIdData: TrackedLiveData<Long> = TrackedMutableLiveData()
    
    override val emotionBtnData: TrackedLiveData<CocosViewData> = TrackedMutableLiveData()
    
    override val readyData: TrackedLiveData<Boolean> = TrackedMutableLiveData()
    
    override val messageBtnData: TrackedLiveData<CocosViewData> = TrackedMutableLiveData()
    
    override val gameOpEnabledData: TrackedLiveData<Boolean> = TrackedMutableLiveData()
    
    open val rankBtnData: TrackedLiveData<CocosViewData> = TrackedMutableLiveData()
    
    open val settingBtnData: TrackedLiveData<CocosViewData> = TrackedMutableLiveData()
    
    open val bottomBtnsData: TrackedLiveData<CocosViewData> = TrackedMutableLiveData()
    
    open val chatMessageData: TrackedLiveData<GameRecoverFailData> = TrackedMutableLiveData()
    
    // 游戏管理器
    val zalvoVoManager: CocosWebGameManager by lazy { CocosWebGameManager(this) }
    
    /**
     * Looked up from the application context on first use; the androidx getSystemService extension
     * returns null when the service is absent, so handleVibrate reaches it with a null check.
     */
    private val vibrator: Vibrator? by lazy {
        App.instance2.getSystemService<Vibrator>()
    }
    
    abstract val game: Game

    /**
     * Overrides must call super, because this stores both views and hands the web view to the
     * manager before initGame starts the game with the given init data; measurement later reads
     * these references.
     */
    @CallSuper
    open fun attachGame(gameContainer: ZalvoVoWebView, boardView: View, data: ZalvoVoInitData) {
        this.gameWebView = gameContainer
        this.boardView = boardView
        zalvoVoManager.setWebView(gameContainer)
        zalvoVoManager.initGame(data)
    }

    /**
     * First step of answering the game's view request. A web view already measured at, say,
     * 1080x2000 goes straight on to the board view, while a zero width or height means it is not
     * laid out yet, so the step waits for a global layout. A null web view returns without ever
     * calling the callback.
     */
    private fun measureGameView(callback: GameCallback<CocosWindowViewData>) {
        val webView = gameWebView ?: return
        val width = webView.measuredWidth
        val height = webView.measuredHeight
        if (width > 0 && height > 0) {
            onGameContainerSizeGet(CocosViewSize(width, height), callback)
            return
        }
        // The listener detaches the waiter before reading the size, and observe gets both the add
        // and the remove action for that listener.
        val waiter = GlobalLayoutWaiter(webView)
        val l = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                waiter.detach()
                onGameContainerSizeGet(CocosViewSize(webView.measuredWidth, webView.measuredHeight), callback)
            }
        }
        waiter.observe({ ViewTreeObserverUtils.addListener(it, l) }) {
            ViewTreeObserverUtils.removeListener(it, l)
        }
    }

    /**
     * Second step, following the same pattern for the board view while carrying the web view size
     * forward; a null board view ends the request with no callback.
     */
    private fun onGameContainerSizeGet(size: CocosViewSize, callback: GameCallback<CocosWindowViewData>) {
        val boardView = boardView ?: return
        val bw = boardView.measuredWidth
        val bh = boardView.measuredHeight
        if (bw > 0 && bh > 0) {
            sendInitWithLayout(size, boardView, callback)
            return
        }
        val waiter = GlobalLayoutWaiter(boardView)
        val l = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                waiter.detach()
                sendInitWithLayout(size, boardView, callback)
            }
        }
        waiter.observe({ ViewTreeObserverUtils.addListener(it, l) }) {
            ViewTreeObserverUtils.removeListener(it, l)
        }
    }

    /**
     * The board view's window location and measured size become the safe area. For example, a
     * board at (0, 120) measuring 1080x1800 gives leftTopPosition (0, 120) and size 1080x1800,
     * while viewSize stays the web view's size.
     */
    private fun sendInitWithLayout(
        size: CocosViewSize,
        boardView: View,
        callback: GameCallback<CocosWindowViewData>
    ) {
        val w = boardView.measuredWidth
        val h = boardView.measuredHeight
        val (x, y) = ViewClickUtils.getViewLocationInWindow(boardView)
        val initData = buildCocosWindowViewData(
            viewSize = size,
            safeArea = CocosWindowSafeArea(
                leftTopPosition = CocosPosition(x, y),
                size = CocosViewSize(w, h)
            )
        )
        // The only point where the view request is answered; onFailure is never called on this
        // path.
        callback.onSuccess(initData)
    }

    open fun onGameCreated() {
        // 默认不做额外处理，由子类按需扩展
    }

    open fun onGameDestroyed() {
        // 默认不做额外处理，由子类按需扩展
    }

    /**
     * Passes null as the third argument of opGame; subclasses may override to add handling.
     */
    open fun sendNativeOp(op: NativeToGameOp, data: GamePayload) {
        zalvoVoManager.opGame(op, data, null)
    }

    /**
     * Measured sizes and tree observers belong to the UI thread, so the whole measuring chain is
     * started there.
     */
    override fun onGetGameView(callback: GameCallback<CocosWindowViewData>) {
        runOnUiThread {
            measureGameView(callback)
        }
    }

    override fun onReady() {
        // 子类可重写
    }

    override fun onEvent(data: GameRoomInfo) {
        gameMessageData.emit(data)
    }

    /**
     * Routes a node layout by its type to the matching LiveData; a null viewData or a type outside
     * the five listed is dropped.
     */
    override fun onMessage(data: NodeViewData) {
        val viewData = data.viewData ?: return
        when (data.type) {
            NodeViewType.EMOTION_BTN -> emotionBtnData.emit(viewData)
            NodeViewType.MESSAGE_BTN -> messageBtnData.emit(viewData)
            NodeViewType.RANK_BTN -> rankBtnData.emit(viewData)
            NodeViewType.SETTING_BTN -> settingBtnData.emit(viewData)
            NodeViewType.BOTTOM_BTNS_AREA -> bottomBtnsData.emit(viewData)
            else -> {
            }
        }
    }

    override fun onPause() {
        
    }

    override fun onUserLeft(userId: Long) {
        userIdData.emit(userId)
    }

    /**
     * Nothing is handled while isEnableGameOp() returns false; the operation is only logged. Play
     * and stop resolve the sound path from this game and the sound name, and stop unloads that
     * path. Every operation type not matched here is forwarded to gameOpData.
     */
    override fun onNativeOperation(data: GameToNativeOpData) {
        if (!isEnableGameOp()) {
            Logger2.d("tag_cocos_web_flow", "onGameOp return, enableGameOp is false")
            return
        }
        when(data) {
            is VibrateOpData -> handleVibrate(data)
            is PlaySoundOpData -> {
                soundManager.play(SoundScene.GameTab, GameSoundPaths.getSoundPath(game, data.soundName))
            }
            
            is StopSoundOpData -> {
                val path = GameSoundPaths.getSoundPath(game, data.soundName)
                soundManager.unloadSound(path)
                
            }
            
            is SwitchSoundOpData -> {
                soundManager.clearScene(SoundScene.GameTab)
                
            }
            
            is SwitchVibrateOpData -> {
                soundManager.resumeScene(SoundScene.GameTab)
                
            }
            
            else -> {
                gameOpData.emit(data, false)
            }
        }
    }

    /**
     * Vibrates only while the sound manager has the GameTab scene and the device reports a
     * vibrator. SHORT uses 200 ms, LONG 500 ms and CUSTOM the requested duration, while any other
     * type does nothing. Exceptions from vibrate are caught and ignored.
     */
    private fun handleVibrate(data: VibrateOpData) {
        if (!soundManager.hasScene(SoundScene.GameTab)) {
            return
        }
        vibrator?.let {
            if (!it.hasVibrator()) return@let
            try {
                when(VibrateType.fromDuration(data.duration)) {
                    VibrateType.SHORT -> it.vibrate(200L)
                    VibrateType.LONG -> it.vibrate(500L)
                    VibrateType.CUSTOM -> it.vibrate(data.duration)
                    else -> {
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Drops both view references so the cleared ViewModel no longer holds the web view, the board
     * view or anything they reference.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        gameWebView = null
        boardView = null
    }

    /**
     * Returns a OneShotLiveData that gets one Result2 from getPlayerAvatarView's callback: success
     * wraps the view data, and failure wraps the code in an AppError.
     */
    override fun getMessageFlow(uid: Long): LiveData<Result2<CocosViewData>> {
        val result = OneShotLiveData<Result2<CocosViewData>>()
        val callback = object : GameCallback<CocosViewData> {
            override fun onSuccess(data: CocosViewData) {
                result.emit(Result2.Success(data))
            }

            override fun onFailure(code: Int) {
                result.emit(Result2.Failure(AppError(code = code.toInt())))
            }
        }
        zalvoVoManager.getPlayerAvatarView(uid, callback)
        return result
    }

    /**
     * Returns the manager's sessionId as it stands.
     */
    open fun getGameUrl(): String {
        return zalvoVoManager.sessionId
    }

    override fun onGameOperation(data: GameRecoverFailData) {
        chatMessageData.emit(data)
    }

    /**
     * Settings are read at the moment of the request, not at attach time. A missing room id
     * becomes 0. In a release build the websocket URL is built from the API host and a fixed path,
     * otherwise it comes from debug prefs. Both that URL and the base URL pass through resolveUrl.
     */
    private fun buildCocosWindowViewData(
        viewSize: CocosViewSize,
        safeArea: CocosWindowSafeArea,
    ): CocosWindowViewData {
        val sound = SoundScene.GameTab
        val app = App.instance2
        val soundMuted = soundManager.isSceneMuted(sound)
        val hasVibrator = soundManager.hasScene(sound)
        return CocosWindowViewData(
            soundOpen = soundMuted,
            vibrateOpen = hasVibrator,
            langCode = app.languageManager.getLanguageCode(),
            viewSize = viewSize,
            safeArea = safeArea,
            token = AccountModule.token,
            baseUrl = app.networkService.resolveUrl(app.networkService.getHost()),
            roomId = cocosRoomManager.getRoomId() ?: 0L,
            wsUrl = app.networkService.resolveUrl(
                if (DebugConfig.isRelease()) "wss://" + NetworkHosts.getApiHost() + "/api/gamewebsocket"
                else DebugPrefs.getGameWsUrl()
            )
        )
    }


}
