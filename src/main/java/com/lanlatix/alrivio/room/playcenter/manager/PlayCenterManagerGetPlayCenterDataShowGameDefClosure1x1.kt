package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import app.game.GameShowConfig as GameInfo
import kotlinx.coroutines.CoroutineScope

// Loads the game info for every entry type offered in the play center.
internal class PlayCenterManagerGetPlayCenterDataShowGameDefClosure1x1 :
    suspend (CoroutineScope) -> Map<Int, GameInfo> {

    /**
     * Runs as a suspend lambda over the caller's scope; the scope argument is not used, so
     * cancellation follows whichever coroutine invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope): Map<Int, GameInfo> {
        // One batched fetch covers all eleven entry types; the map is keyed by each DecorType's
        // value, so a type missing here gets no game info.
        return GameGiftRepository.fetchGameStates(
            listOf(
                DecorType.LUCKY_FRUIT_ENTRY.value,
                DecorType.JACKPOT_ENTRY.value,
                DecorType.FISHING_GAME.value,
                DecorType.TEEN_PATTI.value,
                DecorType.NEW_GREEDY.value,
                DecorType.SUPER_WINNER.value,
                DecorType.ROOM_PK.value,
                DecorType.SINGLE_PK.value,
                DecorType.CHAT_MATCH.value,
                DecorType.GREEDY_PRO.value,
                DecorType.RUSSIAN_ROULETTE.value,
            )
        )
    }
}
