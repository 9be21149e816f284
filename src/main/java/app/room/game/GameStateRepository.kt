/*
 * Contract for observing whether a game type is open and for fetching game display configs for a
 * list of user ids, keyed by id.
 */
package app.room.game

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.game.data.GameType
import app.game.GameShowConfig
import app.settings.Result2

interface GameStateRepository {
    fun observeGameOpen(gameType: GameType): LiveData<Result2<Boolean>>
    fun observeUserInfos(userIds: List<Int>): LiveData<Map<Int, GameShowConfig>>
}
