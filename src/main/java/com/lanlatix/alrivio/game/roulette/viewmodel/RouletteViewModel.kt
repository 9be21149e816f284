/*
 * Exposes roulette game state to the UI by registering with rouletteManager as a listener and
 * forwarding each pushed notification into a matching LiveData, some of which the repository
 * observe overrides also hand out. Placing a bet and loading game info run on viewModelScope and
 * report a Resource Success or Failure, with manager errors passed through mapRouletteError. For a
 * round in progress, game info also gets player info, and its remaining seconds are reduced by the
 * time the request took. The listener is added in init and removed in onCleared, so callbacks only
 * reach the view model between those two points.
 */
package com.lanlatix.alrivio.game.roulette.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.alrivio.module.game.data.RouletteCancelNotify
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.game.roulette.manager.rouletteManager
import app.room.game.RouletteRepository as RouletteViewModelBase
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import listener.RouletteWinnerListener
import app.game.RouletteBetNotify
import app.game.mapRouletteError
import app.game.RouletteGameInfo
import app.game.RouletteRefundNotify as RouletteRoundStateNotify
import app.game.RouletteWeedOutResultNotify as RouletteWeedOutNotify
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class RouletteViewModel : BaseViewModel(), RouletteViewModelBase, RouletteWinnerListener {

    /**
     * fetchRouletteGameInfo fills this shared LiveData, while getRouletteGameInfo returns a new
     * LiveData on each call.
     */
    val gameInfoLiveData: LiveData<Resource<RouletteGameInfo>> = MutableLiveData()

    val betNotifyLiveData: LiveData<RouletteBetNotify> = MutableLiveData()
    val winnerResultLiveData: LiveData<RouletteWinnerResultNotify> = MutableLiveData()

    val roundStateLiveData: LiveData<RouletteRoundStateNotify> = MutableLiveData()

    val resultNotifyLiveData: LiveData<RouletteWeedOutNotify> = MutableLiveData()

    val rebateLiveData: LiveData<RouletteRoomOwnerRebateNotify> = MutableLiveData()

    val cancelLiveData: LiveData<RouletteCancelNotify> = MutableLiveData()

    /**
     * These observe overrides return the same LiveData objects that the listener callbacks below
     * fill, and refund notifications surface here as round state.
     */
    override fun observeRouletteState() = roundStateLiveData

    override fun observeRouletteSpin() = betNotifyLiveData

    override fun observeRouletteWinner() = winnerResultLiveData

    override fun observeRebateNotify() = rebateLiveData

    /**
     * Registering at construction means manager pushes arrive from creation until onCleared
     * removes the listener.
     */
    init {
        rouletteManager.addListener(this)
    }

    override fun onRouletteWinnerResultNotify(notify: RouletteWinnerResultNotify) {
        winnerResultLiveData.emitValue(notify)
    }

    override fun onRouletteRoomOwnerRebateNotify(notify: RouletteRoomOwnerRebateNotify) {
        rebateLiveData.emitValue(notify)
    }

    override fun onRouletteBetNotify(notify: RouletteBetNotify) {
        betNotifyLiveData.emitValue(notify)
    }

    override fun onRouletteRefundNotify(notify: RouletteRoundStateNotify) {
        roundStateLiveData.emitValue(notify)
    }

    override fun onRouletteWeedOutResultNotify(notify: RouletteWeedOutNotify) {
        resultNotifyLiveData.emitValue(notify)
    }

    override fun onRouletteCancelNotify(notify: RouletteCancelNotify) {
        cancelLiveData.emitValue(notify)
    }

    /**
     * Each call returns its own LiveData carrying one result. The coin balance is checked locally
     * first: with a balance of 50, a bet of 60 fails at once with CurrencyNotSufficientError and
     * no request is sent, while a bet of 50 goes ahead.
     */
    fun betting(betAmount: Int, roomId: Long): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData2<Resource<Boolean>>()
        val balance = WalletModule.getBalance(Currency.Coin)
        if (balance < betAmount) {
            liveData.emitValue(Resource.Failure(CurrencyNotSufficientError()))
            return liveData
        }
        viewModelScope.launch {
            val result = rouletteManager.placeBet(betAmount, roomId)
            // Only Success and Failure emit, so any other result leaves the returned LiveData
            // without a value.
            if (result is Resource.Success) {
                liveData.emitValue(Resource.Success(true))
            } else if (result is Resource.Failure) {
                liveData.emitValue(Resource.Failure(mapRouletteError(result.error)))
            }
        }
        return liveData
    }

    /**
     * A finished round is emitted as fetched. For a round in progress, player info is loaded in a
     * second request, and the time that request took is taken off leftSecond.
     */
    fun fetchRouletteGameInfo(roomId: Long) {
        viewModelScope.launch {
            val res = rouletteManager.fetchRouletteState(roomId)
            // A result that is neither Success nor Failure ends the coroutine without emitting
            // anything.
            if (res !is Resource.Success) {
                if (res is Resource.Failure) {
                    gameInfoLiveData.emitValue(Resource.Failure(mapRouletteError(res.error)))
                }
                return@launch
            }
            val gameInfo = res.data.data
            if (gameInfo == null) {
                gameInfoLiveData.emitValue(Resource.Failure(NetworkResultNullError()))
                return@launch
            }
            if (!gameInfo.inProgress) {
                gameInfoLiveData.emitValue(Resource.Success(gameInfo))
                return@launch
            }

            // Worked example: with leftSecond 10 and a 1600 ms request, rint(1.6) = 2, so 8
            // seconds remain. rint rounds halves to even, so 2500 ms also subtracts 2, and the
            // result never goes below 0.
            val start = SystemClock.elapsedRealtime()
            val playerRes = rouletteManager.fetchRouletteInfo(roomId)
            val cost = (SystemClock.elapsedRealtime() - start)
            // If the player request fails, the round info is still emitted as Success, but without
            // player info and without the time deduction.
            if (playerRes is Resource.Success) {
                gameInfo.playerInfo = playerRes.data.data
                // Deduct the time spent on the request from the remaining seconds
                gameInfo.leftSecond = (gameInfo.leftSecond - Math.rint(cost / 1000.0).toInt()).coerceAtLeast(0)
            }
            gameInfoLiveData.emitValue(Resource.Success(gameInfo))
        }
    }

    /**
     * Follows the same steps as fetchRouletteGameInfo, but the result goes only to the LiveData
     * returned to this caller.
     */
    fun getRouletteGameInfo(roomId: Long): LiveData<Resource<RouletteGameInfo>> {
        val liveData = MutableLiveData2<Resource<RouletteGameInfo>>()
        viewModelScope.launch {
            val res = rouletteManager.fetchRouletteState(roomId)
            if (res !is Resource.Success) {
                if (res is Resource.Failure) {
                    liveData.emitValue(Resource.Failure(mapRouletteError(res.error)))
                }
                return@launch
            }
            val gameInfo = res.data.data
            if (gameInfo == null) {
                liveData.emitValue(Resource.Failure(NetworkResultNullError()))
                return@launch
            }
            if (!gameInfo.inProgress) {
                liveData.emitValue(Resource.Success(gameInfo))
                return@launch
            }

            val start = SystemClock.elapsedRealtime()
            val playerRes = rouletteManager.fetchRouletteInfo(roomId)
            val cost = (SystemClock.elapsedRealtime() - start)
            if (playerRes is Resource.Success) {
                gameInfo.playerInfo = playerRes.data.data
                // Deduct the time spent on the request from the remaining seconds
                gameInfo.leftSecond = (gameInfo.leftSecond - Math.rint(cost / 1000.0).toInt()).coerceAtLeast(0)
            }
            liveData.emitValue(Resource.Success(gameInfo))
        }
        return liveData
    }

    /**
     * Removing the listener stops manager pushes from reaching this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        rouletteManager.removeListener(this)
    }
}
