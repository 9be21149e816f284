package app.ludo2

import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.data.NativeToGameOp
import com.lanlatix.alrivio.data.PlayerStatus
import com.lanlatix.frame.game.GameInputHandler
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import gamedata.GameInitData
import gamedata.GameOpData
import gamedata.GameOpData2
import gamedata.GameRoomInfo
import model.BaseEntity

/**
 * View model of a ludo game (LudoViewModel), handed out by LudoModule.obtainLudoViewModel: the
 * board hosted by the ludo room screen with the host's lifecycle and input, the game's state and
 * events as live data, and the match and game requests of the room's ludo screens.
 */
interface LudoGameController : GameInputHandler {
    fun attachGameView(gameContainer: SurfaceView, boardView: View, data: GameInitData)
    fun onGameData(data: GameRoomInfo)
    fun releaseViews()
    fun sendGameOp(op: NativeToGameOp, data: GameOpData)
    fun isPlayerExists(uid: Long): Boolean
    fun getPlayerGameStatus(uid: Long): LiveData<PlayerStatus>

    val gameStatusLiveData: EventLiveData<LudoGameStatus>
    /** Sent when a game starts and when it ends. */
    val gameStartEvent: EventLiveData<Unit>
    val gameEndEvent: EventLiveData<Unit>
    /** The room's game each time it changes; null once the room has none. */
    val gameInfoLiveData: EventLiveData<LudoGameInfo?>
    val gameInfoChangeLiveData: EventLiveData<LudoGameInfo>
    /** Carries the current uid once the game is opened anew (see [refreshGameState]). */
    val userIdLiveData: EventLiveData<Long>
    /** The mode picked to go on to the player count, and the mode to pick again. */
    fun getSelectedGameMode(): EventLiveData<LudoGameMode>
    fun getSelectedGameLevel(): EventLiveData<LudoGameMode>
    /** The matching game to choose mode, fee and player count for again. */
    fun getSelectModeLive(): LiveData<LudoGameInfo>
    /** Taps the game reports: setting, help, exit, restart or a player's avatar. */
    fun getGameEvent(): EventLiveData<GameOpData2>
    /** Dialogs the game asks the screen to show, and the ids of those to close. */
    fun getMessage(): EventLiveData<BaseEntity>
    fun getDismissLive(): LiveData<Long>

    /** Opens the room's game anew, in the creating state. */
    fun refreshGameState()
    fun startLudoGame(): LiveData<Result2<Any>>
    fun restartLudoGame(): LiveData<Result2<Any>>
    fun closeLudoGame(): LiveData<Result2<Any>>
    /** The current user leaves the game's matching seat, if a player. */
    fun exitGame()
    fun goBack(gameInfo: LudoGameInfo)
    fun resetMatching()
    fun joinLudoGameMatching(micIndex: Int): LiveData<Result2<Any>>
    fun exitLudoGameMatching(micIndex: Int): LiveData<Result2<Any>>
    fun kickGameMatching(micIndex: Int, micUid: Long): LiveData<Result2<Any>>
    fun inviteJoinGame(micIndex: Int, playerIds: List<Long>): LiveData<Result2<Any>>

    fun isSoundEnabled(): Boolean
    fun isVibrationEnabled(): Boolean
    /** Switches the game's sound (or vibration) and tells whether it is now on. */
    fun toggleSound(): LiveData<Boolean>
    fun toggleVibration(): LiveData<Boolean>
}
