/*
 * Suspend function object that asks the manager to start the given game and sends the resulting
 * Result2 to the one-shot LiveData, with the view model as the receiver for send.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.alrivio.module.game.data.Game
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2

internal class WeldaDexViewModelStartGameClosure(
    private val viewModel: WeldaDexViewModel,
    private val liveData: OneShotLiveData<Result2<Any>>,
    private val game: Game,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = getWeldaDexManager().startGame(game)
        viewModel.run { liveData.send(result) }
    }
}
