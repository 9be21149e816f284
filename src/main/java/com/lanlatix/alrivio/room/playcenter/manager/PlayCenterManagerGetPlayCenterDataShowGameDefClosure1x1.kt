package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import gamedata.GameInfo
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
        // getValue(), so a type missing here gets no game info.
        return GameGiftRepository.instance.fetchGameInfoMap(
            listOf(
                DecorType.LUCKY_FRUIT_ENTRY.getValue(),
                DecorType.JACKPOT_ENTRY.getValue(),
                DecorType.FISHING_GAME.getValue(),
                DecorType.TEEN_PATTI.getValue(),
                DecorType.NEW_GREEDY.getValue(),
                DecorType.SUPER_WINNER.getValue(),
                DecorType.ROOM_PK.getValue(),
                DecorType.SINGLE_PK.getValue(),
                DecorType.CHAT_MATCH.getValue(),
                DecorType.GREEDY_PRO.getValue(),
                DecorType.RUSSIAN_ROULETTE.getValue(),
            )
        )
    }
}
