package app.ludo2

import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.data.NativeToGameOp
import com.lanlatix.alrivio.data.PlayerStatus
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import gamedata.GameInitData
import gamedata.GameOpData
import gamedata.GameOpData2
import gamedata.GameRoomInfo
import model.BaseEntity

/**
 * View model of a ludo game, handed out by LudoModule.obtainLudoViewModel: the board hosted by the
 * ludo room screen, the game's state and events as live data, and the match and game requests of
 * the room's ludo screens.
 */
interface LudoGameController {
    /** Hosts the board: [hostId] names the screen in the later onHost* calls. */
    fun attachView(app: Application, activity: FragmentActivity, hostId: String, surfaceView: SurfaceView, savedInstanceState: Bundle?)
    fun initGameBoard(surfaceView: SurfaceView, boardView: View, data: GameInitData)
    fun initGameInfo(info: GameRoomInfo)
    fun onHostStart(hostId: String)
    fun onHostResume(hostId: String)
    fun onHostPause(hostId: String)
    fun onHostStop(hostId: String)
    fun removeHostInstance(hostId: String)
    fun release()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onConfigurationChanged(newConfig: Configuration)
    fun onNewIntent(intent: Intent?)
    fun onSaveInstanceState(outState: Bundle)

    fun getGameStatusLive(): LiveData<LudoGameStatus>
    /** Taps the game reports: setting, help, exit, restart or a player's avatar. */
    fun getGameOpLive(): LiveData<GameOpData2>
    fun getGameStartLive(): LiveData<Unit>
    fun getGameModeLive(): LiveData<LudoGameMode>
    fun getOpenModeLive(): LiveData<LudoGameMode>
    fun getSelectModeLive(): LiveData<LudoGameInfo>
    fun getMatchingLive(): LiveData<LudoGameInfo?>
    /** Dialogs the game asks the screen to show, and the ids of those to close. */
    fun getDialogLive(): LiveData<BaseEntity>
    fun getDismissLive(): LiveData<Long>
    fun gameInfoData(): LiveData<LudoGameInfo?>
    fun getGameInfoLiveData(): EventLiveData<LudoGameInfo>
    fun getPlayerStatus(uid: Long): LiveData<PlayerStatus>
    fun isPlayerInGame(uid: Long): Boolean
    fun sendGameOp(op: NativeToGameOp, data: GameOpData)

    fun startGame(): LiveData<Result2<Any>>
    fun restartResult(): LiveData<Result2<Any>>
    fun exitGame(): LiveData<Result2<Any>>
    fun quitGame()
    fun goBack(gameInfo: LudoGameInfo)
    fun resetMatching()
    fun observeGameMic(micIndex: Int): LiveData<Result2<Any>>
    fun requestJoinGameMatch(micIndex: Int): LiveData<Result2<Any>>
    fun removeFromGameMatch(micIndex: Int, uid: Long): LiveData<Result2<Any>>
    /** Leaves the matching game's seat at [micIndex]. */
    fun leaveMatchingMic(micIndex: Int): LiveData<Result2<Any>>
    fun inviteMicUsers(micIndex: Int, uids: List<Long>): LiveData<Result2<Any>>

    fun isSoundOpen(): Boolean
    fun isVibrationOpen(): Boolean
    /** Switches the game's sound (or vibration) and tells whether it is now on. */
    fun getSoundLiveData(): LiveData<Boolean>
    fun getVibrationLiveData(): LiveData<Boolean>
}
