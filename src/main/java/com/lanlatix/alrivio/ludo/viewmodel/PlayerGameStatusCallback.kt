/*
 * Feeds a game status request into LiveData through LudoViewModel.updateLiveData. A success posts
 * the received PlayerStatus, and any failure, whatever its code, posts GAME_EXIT.
 */
package com.lanlatix.alrivio.ludo.viewmodel

import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.data.PlayerStatus

class PlayerGameStatusCallback(
    private val model: LudoViewModel,
    private val liveData: MutableLiveData2<PlayerStatus>
) : GameCallback<PlayerStatus> {
    override fun onSuccess(data: PlayerStatus) {
        model.updateLiveData(liveData, data)
    }

    override fun onFailure(code: Int) {
        model.updateLiveData(liveData, PlayerStatus.GAME_EXIT)
    }
}
