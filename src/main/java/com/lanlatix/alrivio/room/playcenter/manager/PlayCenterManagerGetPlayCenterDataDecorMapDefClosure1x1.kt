/*
 * A suspend block that asks ProfileManager.fetchDecorData for the current user's decor items of
 * eight types, passing false as the third argument. The set covers the seven game decor types in
 * PlayCenterManager.gameDecorMap plus PUBLIC_SCREEN, the type updatePartyEntries depends on. The
 * scope argument is not used.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class PlayCenterManagerGetPlayCenterDataDecorMapDefClosure1x1 :
    suspend (CoroutineScope) -> Resource<Map<DecorType, DecorItem>> {

    override suspend fun invoke(scope: CoroutineScope): Resource<Map<DecorType, DecorItem>> =
        ProfileManager.fetchDecorData(ProfileManager.getMyUid(), setOf(
            DecorType.LUCKY_FRUIT_ENTRY,
            DecorType.JACKPOT_ENTRY,
            DecorType.FISHING_GAME,
            DecorType.TEEN_PATTI,
            DecorType.NEW_GREEDY,
            DecorType.GREEDY_PRO,
            DecorType.PUBLIC_SCREEN,
            DecorType.RUSSIAN_ROULETTE
        ), false)
}
