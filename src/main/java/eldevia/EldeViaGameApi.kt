package eldevia

import androidx.lifecycle.LiveData
import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.alrivio.room.data.UserMicGameInfo

// 游戏api
interface EldeViaGameApi {

    /**
     * Streams status changes; gameStatus holds the current value for synchronous reads.
     */
    fun observeGameStatus(): LiveData<EldeViaGameStatus>

    fun observeGameResult(): LiveData<Result2<Response<Any>>>

    /**
     * Both the id and the type may be null.
     */
    fun startGame(gameId: String?, type: Int?)

    val gameStatus: EldeViaGameStatus

    val gameConfig: EldeViaGameInfo?

    fun observeMicGameInfoMap(): LiveData<Map<Int, UserMicGameInfo>>

    /**
     * Keyed by Int, matching the map from observeMicGameInfoMap.
     */
    val micGameInfoMap: Map<Int, UserMicGameInfo>

    /**
     * Null when the current user has no entry for the game.
     */
    val myGameInfo: UserMicGameInfo?

    /** Asks for a mic grab room to join; the result comes once. */
    fun observeMatchResult(): LiveData<Result2<Response<EldeViaMatchRes>>>

    fun observeGameOutcome(): LiveData<Result2<Response<Any>>>

    /** Whether the current user is a signed singer of the game. */
    fun isSignSinger(): LiveData<Boolean>
}
