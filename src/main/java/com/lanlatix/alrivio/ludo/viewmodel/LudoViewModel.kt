/*
 * Connects a ludo game engine, built lazily with this view model as its callback, to the room game
 * manager from getLudoManager, and exposes the results to the UI as LiveData. Server actions such
 * as create, start, restart, close, matching, invite and kick each launch a coroutine and return a
 * new LiveData that gets the manager's result later. Engine events come back through
 * handleGameEvent: vibration and sound are handled here, and other events go to observers.
 * attachGameView must be called before requestGameLayout, because layout reads the stored views
 * and waits for measurement when they are not yet sized. The instance registers itself with the
 * manager when built and unregisters in onCleared.
 */
package com.lanlatix.alrivio.ludo.viewmodel

import android.os.Vibrator
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import gamelistener.LudoGameListener as ObCallback
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.game.GameViewModel
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.util.ViewHitTest
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.data.GamePlayersInfo
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.data.NativeToGameOp
import com.lanlatix.alrivio.data.PlayerStatus
import com.lanlatix.alrivio.data.VibrateType
import com.lanlatix.alrivio.ludo.LudoCallback
import com.lanlatix.alrivio.ludo.LudoGame
import com.lanlatix.alrivio.ludo.LudoGameContract
import com.lanlatix.alrivio.ludo.datasource.LudoLocalService
import com.lanlatix.alrivio.ludo.manager.getLudoManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import app.settings.Result2 as Resource2
import common.createLazy
import model.BaseEntity
import gamedata.GameInitData
import gamedata.GameOpData
import gamedata.GameOpData2
import gamedata.GameRoomInfo
import gamedata.PlaySoundOp
import gamedata.ResetGameData
import gamedata.VibrateOp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.Bounds
import layout.LayoutResult
import layout.Point2
import layout.Size
import app.ludo2.LudoGameController as LudoViewModel2

class LudoViewModel : GameViewModel(), LudoViewModel2, LudoCallback, ObCallback {

    /**
     * notifyGameInfo posts here, and a null value means the room no longer has a game.
     */
    override val gameInfoLiveData: EventLiveData<LudoGameInfo?> = EventLiveDataImpl()

    override val userIdLiveData: EventLiveData<Long> = EventLiveDataImpl()
    private val gameModeLiveData: EventLiveData<LudoGameMode> = EventLiveDataImpl()
    private val selectedModeLiveData: EventLiveData<LudoGameMode> = EventLiveDataImpl()
    override val gameInfoChangeLiveData: EventLiveData<LudoGameInfo> = EventLiveDataImpl()
    override val gameStatusLiveData: EventLiveData<LudoGameStatus> = EventLiveDataImpl()
    private val eventLiveData: EventLiveData<GameOpData2> = EventLiveDataImpl()
    private val messageLiveData: EventLiveData<BaseEntity> = EventLiveDataImpl()
    val gameUidLiveData: EventLiveData<Long> = EventLiveDataImpl()
    override val gameStartEvent: EventLiveData<Unit> = EventLiveDataImpl()
    override val gameEndEvent: EventLiveData<Unit> = EventLiveDataImpl()
    private val selectModeLiveData: EventLiveData<LudoGameInfo> = EventLiveDataImpl()
    /**
     * Exposed read-only through getDismissLive.
     */
    private val dismissLiveData = MutableLiveData<Long>()

    /**
     * The engine is created on the first read of ludoGame, with this instance as its callback, so
     * every engine event is routed back through this class.
     */
    private val ludoGameLazy = createLazy {
        LudoGame(this)
    }
    /**
     * Resolved once, on first use; it is nullable, so every vibrate call goes through a safe call.
     */
    private val vibratorLazy = lazy(LudoViewModelVibratorClosure2)

    /**
     * Set by attachGameView and cleared by releaseViews; while gameView is null, layout requests
     * return without ever calling their callback.
     */
    private var gameView: SurfaceView? = null
    private var boardView: View? = null

    init {
        // Paired with removeListener in onCleared, so the manager does not keep calling a cleared
        // view model.
        getLudoManager().addListener(this)
    }

    /**
     * Returns at once with an empty LiveData; the result of createGame is posted when the
     * coroutine finishes, so the caller must observe it.
     */
    fun initLudoGame(gameMode: LudoGameMode, maxPlayerCnt: Int, gameFee: Int): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().createGame(gameMode, maxPlayerCnt, gameFee)
            postValue(liveData, result)
        }

        return liveData
    }

    fun getGameInfo(): EventLiveData<LudoGameInfo?> {
        return gameInfoLiveData
    }

    override fun notifyGameInfo(info: LudoGameInfo?) {
        // Null is posted as well, so observers can clear the game UI.
        postValue(getGameInfo(), info)
        // The room's game is gone: the room is a chat room again.
        if (info == null) postValue(gameEndEvent, Unit)
    }

    fun updateGameInfo(gameInfo: LudoGameInfo) {
        postValue(gameInfoChangeLiveData, gameInfo)
    }

    fun postCurrentUid() {
        postValue(userIdLiveData, ProfileManager.getMyUid())
    }

    fun postCurrentGameId(gameId: Long) {
        postValue(gameUidLiveData, gameId)
    }

    override fun getSelectModeLive(): LiveData<LudoGameInfo> {
        return selectModeLiveData
    }

    /** Back from matching to the choice of mode, fee and player count of [gameInfo]. */
    override fun goBack(gameInfo: LudoGameInfo) {
        postValue(selectModeLiveData, gameInfo)
    }

    /**
     * The matching seats and their players live on the server and come with the game info, so no
     * matching state is kept here to reset.
     */
    override fun resetMatching() {
    }

    /** Ids of the game's dialogs to close. */
    override fun getDismissLive(): LiveData<Long> {
        return dismissLiveData
    }

    override fun getSelectedGameLevel(): EventLiveData<LudoGameMode> {
        return selectedModeLiveData
    }

    fun updateSelectedGameLevel(gameMode: LudoGameMode) {
        postValue(getSelectedGameLevel(), gameMode)
    }

    override fun getSelectedGameMode(): EventLiveData<LudoGameMode> {
        return gameModeLiveData
    }

    fun updateSelectedGameMode(gameMode: LudoGameMode) {
        postValue(getSelectedGameMode(), gameMode)
    }

    /** 获取游戏事件 */
    override fun getGameEvent(): EventLiveData<GameOpData2> {
        return eventLiveData
    }

    /** 处理游戏事件 */
    override fun handleGameEvent(data: GameOpData2) {
        // Vibration runs only when the stored setting is on and the device reports a vibrator.
        // fromDuration maps the value: SHORT vibrates for 200 ms, LONG for 500 ms, CUSTOM uses the
        // value itself, and other types do nothing. Any exception is swallowed, so a vibration
        // failure never breaks event handling.
        if (data is VibrateOp) {
            if (LudoLocalService.vibration) {
                try {
                    if (vibrator?.hasVibrator() == true) {
                        when (VibrateType.fromDuration(data.value)) {
                            VibrateType.SHORT -> {
                                vibrator?.vibrate(200)
                            }

                            VibrateType.LONG -> {
                                vibrator?.vibrate(500)
                            }

                            VibrateType.CUSTOM -> {
                                // For CUSTOM the raw value is the duration in milliseconds, so a
                                // value of 350 vibrates for 350 ms.
                                val time = data.value.toLong()
                                vibrator?.vibrate(time)
                            }

                            else -> {}
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } else if (data is PlaySoundOp) {
            // Sound ops are played here and are not forwarded to event observers.
            App.instance.soundPlayer.play2(data.sound)
        } else {
            // Every op that is neither vibrate nor sound reaches the UI through the game event
            // LiveData.
            postValue(getGameEvent(), data)
        }
    }

    /** 重启游戏 */
    override fun restartLudoGame(): LiveData<Resource2<Any>> {
        // Like the other server actions, the LiveData is returned before restartGame completes and
        // receives exactly one result.
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().restartGame()
            postValue(liveData, result)
        }

        return liveData
    }

    override fun startLudoGame(): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().startGame()
            postValue(liveData, result)
        }
        return liveData
    }

    override fun closeLudoGame(): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().closeGame()
            postValue(liveData, result)
        }
        return liveData
    }

    override fun exitLudoGameMatching(micIndex: Int): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().exitMatching(micIndex)
            postValue(liveData, result)
        }
        return liveData
    }

    override fun joinLudoGameMatching(micIndex: Int): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().joinMatching(micIndex)
            postValue(liveData, result)
        }
        return liveData
    }

    override fun getPlayerGameStatus(uid: Long): LiveData<PlayerStatus> {
        val liveData = MutableLiveData2<PlayerStatus>()
        this.getCoroutineScope().launch {
            // The engine reports the status through PlayerGameStatusCallback, which holds the
            // returned LiveData and fills it when the status arrives.
            ludoGame.getPlayerGameStatus(uid, PlayerGameStatusCallback(this@LudoViewModel, liveData))
        }

        return liveData
    }

    /**
     * Runs only for the current user, and only when that user is among the engine's current
     * players.
     */
    override fun exitGame() {
        val uid = ProfileManager.getMyUid()
        if (!isPlayerExists(uid)) return

        val curMicIndex = RoomManager.getMicIndex(uid)
        // A user who is not on a mic has no seat to leave, so nothing is sent.
        if (curMicIndex == MicIndex.MIC_OFF) return

        // A new CoroutineScope on the IO dispatcher is not tied to this view model, so the exit
        // still runs if the view model is cleared right after.
        CoroutineScope(Dispatcher.io())
            .launch(block = LudoViewModelExitGameClosure(curMicIndex))
    }

    override fun onGameData(data: GameRoomInfo) {
        // Room data from the manager starts the engine's game.
        ludoGame.startGame(data)
    }

    override fun inviteJoinGame(micIndex: Int, playerIds: List<Long>): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().inviteJoin(micIndex, playerIds)
            postValue(liveData, result)
        }

        return liveData
    }

    override fun kickGameMatching(micIndex: Int, micUid: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        this.getCoroutineScope().launch {
            val result = getLudoManager().kickMatching(micIndex, micUid)
            postValue(liveData, result)
        }

        return liveData
    }

    override fun sendGameOp(op: NativeToGameOp, data: GameOpData) {
        ludoGame.opGame(op, data, null)
    }

    /** 释放视图 */
    override fun releaseViews() {
        // The engine is destroyed first, then the view references are dropped, so later layout
        // requests return without a callback.
        ludoGame.destroyGame()
        gameView = null
        boardView = null
    }

    override fun getMessage(): EventLiveData<BaseEntity> {
        return messageLiveData
    }

    override fun postMessage(message: BaseEntity) {
        postValue(getMessage(), message)
    }

    /** 获取是否开启震动 */
    override fun isVibrationEnabled(): Boolean {
        return LudoLocalService.vibration
    }

    /** 打开或关闭震动 */
    override fun toggleVibration(): LiveData<Boolean> {
        val liveData = MutableLiveData2<Boolean>()
        // Flips the stored flag, saves it, and posts the new value; for example, if vibration was
        // on, false is both stored and posted.
        val vibration = !LudoLocalService.vibration
        LudoLocalService.vibration = vibration
        postValue(liveData, vibration)
        return liveData
    }

    override fun isSoundEnabled(): Boolean {
        return LudoLocalService.sound
    }

    override fun toggleSound(): LiveData<Boolean> {
        val liveData = MutableLiveData2<Boolean>()
        // Same flip, save and post sequence as toggleVibration, applied to the sound flag.
        val sound = !LudoLocalService.sound
        LudoLocalService.sound = sound
        postValue(liveData, sound)
        return liveData
    }

    fun syncCurrentRoom() {
        val roomId = RoomManager.getRoomId()
        // Without a room id, the engine is left as it is.
        if (roomId != null) {
            // 重置游戏房间信息
            ludoGame.resetGame(ResetGameData(roomId.toLong()))
        }
    }

    /**
     * 获取当前游戏 ID
     */
    fun getCurrentGameId(): Long? {
        return ludoGame.currentGameRoomId()
    }

    fun getPlayerInfo(uid: Long): GamePlayersInfo? {
        // Looks up the engine's player map by uid and gives null when that uid is not playing.
        return ludoGame.currentPlayers()[uid]
    }

    override fun refreshGameState() {
        // The refresh is fire-and-forget, and the uid below is posted at once, before the refresh
        // completes.
        this.getCoroutineScope().launch {
            getLudoManager().refreshGameState()
        }
        postValue(userIdLiveData, ProfileManager.getMyUid())
    }

    override fun isPlayerExists(uid: Long): Boolean {
        return ludoGame.currentPlayers().containsKey(uid)
    }

    override fun onGameStart() {
        // The status goes out before the start event, so observers of the start event can already
        // read the Start status.
        postValue(gameStatusLiveData, LudoGameStatus.Start)
        postValue(gameStartEvent, Unit)
    }

    override fun onGameEnd() {
        postValue(gameStatusLiveData, LudoGameStatus.End)
    }

    /**
     * 在主线程测量游戏视图与棋盘位置后回调布局参数(音效开关、语言、屏幕尺寸、棋盘区域)
     * @param callback 加载完成回调
     */
    override fun requestGameLayout(callback: ResultCallback<LayoutResult>) {
        // View sizes are read on the main thread. If gameView is null at that point, the callback
        // is never called.
        runOnMainThread {
            val surfaceView = gameView ?: return@runOnMainThread
            val width = surfaceView.measuredWidth
            val height = surfaceView.measuredHeight
            if (width > 0 && height > 0) {
                // A surface measured at 1080x2160 gives a screen size of Size(1080, 2160), which
                // is passed on to the board measurement.
                measureAndDeliver(Size(width, height), callback)
            } else {
                // 视图尚未完成测量,等待布局完成后再处理
                surfaceView.viewTreeObserver.addOnGlobalLayoutListener(
                    SurfaceLayoutListener(
                        surfaceView,
                        this,
                        callback
                    )
                )
            }
        }
    }

    override fun attachGameView(gameContainer: SurfaceView, boardView: View, data: GameInitData) {
        this.gameView = gameContainer
        this.boardView = boardView
        ludoGame.initGame(data)
    }

    /**
     * Unregisters the listener added in init.
     */
    override fun onCleared() {
        super.onCleared()
        getLudoManager().removeListener(this)
    }

    /**
     * The first read creates the engine through ludoGameLazy, and later reads return that same
     * instance.
     */
    internal val ludoGame: LudoGameContract
        get() = ludoGameLazy.value

    private val vibrator: Vibrator?
        get() = vibratorLazy.value

    internal fun deliverResult(
        screenSize: Size,
        boardBounds: Bounds,
        callback: ResultCallback<LayoutResult>,
    ) {
        // Sound and language are read when the result is delivered, so a toggle made before
        // delivery is reflected in it.
        callback.onSuccess(
            LayoutResult(
                sound = LudoLocalService.sound,
                language = getLanguageManager().languageCode,
                screenSize = screenSize,
                boardBounds = boardBounds,
            )
        )
    }

    internal fun measureAndDeliver(screenSize: Size, callback: ResultCallback<LayoutResult>) {
        // Without a board view the callback is never called.
        val boardView = this.boardView ?: return
        val width = boardView.measuredWidth
        val height = boardView.measuredHeight
        if (width > 0 && height > 0) {
            // Index 0 of the location is x and index 1 is y. A board at (0, 300) measured
            // 1080x1080 gives Bounds with origin (0, 300) and size (1080, 1080).
            val location = ViewHitTest.locationOf(boardView)
            deliverResult(
                screenSize,
                Bounds(
                    origin = Point2(location[0], location[1]),
                    size = Size(width, height),
                ),
                callback
            )
            return
        }

        // 棋盘视图尚未完成测量,等待布局完成后再处理
        boardView.viewTreeObserver.addOnGlobalLayoutListener(
            BoardLayoutListener(boardView, this, screenSize, width, height, callback)
        )
    }
}
