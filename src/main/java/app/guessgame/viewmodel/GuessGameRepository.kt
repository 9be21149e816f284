/*
 * Defines the data source behind the guess game. Game ID, info, stage, flags and results are
 * pushed as TrackedLiveData or LiveData, while players, winners and the running and started flags
 * are plain values read on demand. Commands and answers return LiveData of Result2, so callers
 * must observe them to learn how each call turned out.
 */
package app.guessgame.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.room.data.MicSeatInfo
import game.guess.GuessAnswerGrabRes
import app.settings.Result2

interface GuessGameRepository {
    val gameIdFlow: TrackedLiveData<Long>

    val gameInfoFlow: TrackedLiveData<GuessGameInfo>

    /**
     * A snapshot that is read directly, unlike the observable streams around it.
     */
    val gamePlayers: List<GamePlayerInfo>

    val winnerUids: Set<Long>

    val currentUidFlow: TrackedLiveData<Long>

    val observeStartGame: TrackedLiveData<GuessGameInfo?>

    val observeEndGame: TrackedLiveData<GuessGameInfo?>

    val observeRoomEvent: LiveData<Result2<Any>>

    val observeGameResult: LiveData<Result2<GuessAnswerGrabRes>>

    val gameInfoEvent: TrackedLiveData<GuessGameInfo?>

    val gameInfoUpdate: TrackedLiveData<GuessGameInfo?>

    val visible: TrackedLiveData<Boolean?>

    val joinable: TrackedLiveData<Boolean?>

    val enabled: TrackedLiveData<Boolean?>

    val currentStage: TrackedLiveData<GuessGameStage?>

    /**
     * Read synchronously; it is kept apart from isGameStarted, so the two can differ.
     */
    val isGameRunning: Boolean

    val isGameStarted: Boolean

    val observeGameOverResult: TrackedLiveData<GuessAnswerGameOverData?>

    val observeWinnerUids: TrackedLiveData<MutableSet<Long>?>

    val observeGameInfoChange: TrackedLiveData<GuessGameInfo?>

    /**
     * Takes an already encoded byte payload, so the caller does the encoding.
     */
    fun sendGameData(toJson: ByteArray)

    fun resetGame()

    fun isUserInGame(uid: Long): Boolean

    fun updateMicSeats(seats: Map<Int, MicSeatInfo>)

    /**
     * The outcome comes back as LiveData of Result2 rather than a direct value, so callers must
     * observe it.
     */
    fun sendGameCommand(command: Int): LiveData<Result2<Any>>

    fun sendAnswer(answer: Int): LiveData<Result2<Any>>

    fun sendStageRequest(stage: Int): LiveData<Result2<Any>>
}
