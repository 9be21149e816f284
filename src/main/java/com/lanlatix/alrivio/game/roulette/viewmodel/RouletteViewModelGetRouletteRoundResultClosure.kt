/*
 * Fetches the player info for one room's roulette round and posts it to a LiveData supplied by the
 * caller, implemented as a suspend function that takes a CoroutineScope.
 */
package com.lanlatix.alrivio.game.roulette.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.alrivio.game.roulette.manager.rouletteManager
import kotlinx.coroutines.CoroutineScope
import app.game.mapRouletteError
import app.game.RoulettePlayerInfo as RoulettePlayer
import app.settings.Result2 as Resource

internal class RouletteViewModelGetRouletteRoundResultClosure(
    private val roomId: Long,
    private val viewModel: RouletteViewModel,
    private val liveData: MutableLiveData2<Resource<RoulettePlayer>>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. A Failure is passed through mapRouletteError, and any result
     * that is neither Success nor Failure emits nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val res = rouletteManager.fetchRouletteInfo(roomId)
        // The view model is the receiver for the emitValue calls inside this block.
        with(viewModel) {
            if (res is Resource.Success) {
                // A Success with null data is emitted as NetworkResultNullError, as the other fetch
                // paths do.
                val player = res.data.data
                liveData.emitValue(if (player != null) Resource.Success(player) else Resource.Failure(NetworkResultNullError()))
            } else if (res is Resource.Failure) {
                liveData.emitValue(Resource.Failure(mapRouletteError(res.error)))
            }
        }
    }
}
