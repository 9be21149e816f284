package com.lanlatix.alrivio.game.roulette.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.alrivio.game.data.RouletteCancelNotify
import com.lanlatix.alrivio.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.game.roulette.manager.getRouletteManager
import com.lanlatix.alrivio.game.viewmodel.RouletteViewModelBase
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.wallet.data.Currency
import com.lanlatix.alrivio.wallet.data.CurrencyNotSufficientError
import roulettelistener.RouletteWinnerListener
import roulettedata.RouletteBetNotify
import roulettedata.RouletteErrors
import roulettedata.RouletteGameInfo
import roulettedata.RouletteRoundStateNotify
import roulettedata.RouletteWeedOutNotify
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class RouletteViewModel : BaseViewModel(), RouletteViewModelBase, RouletteWinnerListener {

    val gameInfoLiveData: LiveData<Resource<RouletteGameInfo>> = MutableLiveData()

    override val betNotifyLiveData: LiveData<RouletteBetNotify> = MutableLiveData()
    override val winnerResultLiveData: LiveData<RouletteWinnerResultNotify> = MutableLiveData()

    override val roundStateLiveData: LiveData<RouletteRoundStateNotify> = MutableLiveData()

    val resultNotifyLiveData: LiveData<RouletteWeedOutNotify> = MutableLiveData()

    override val rebateLiveData: LiveData<RouletteRoomOwnerRebateNotify> = MutableLiveData()

    val cancelLiveData: LiveData<RouletteCancelNotify> = MutableLiveData()

    /**
     * Registering here must be paired with removeListener in onCleared, or the manager keeps this
     * ViewModel alive and keeps emitting into it.
     */
    init {
        getRouletteManager().addListener(this)
    }

    /**
     * Listener callbacks just forward each notify to its LiveData for the UI.
     */
    override fun onWinnerResult(notify: RouletteWinnerResultNotify) {
        winnerResultLiveData.emitValue(notify)
    }

    override fun onRebate(notify: RouletteRoomOwnerRebateNotify) {
        rebateLiveData.emitValue(notify)
    }

    override fun onBetNotify(notify: RouletteBetNotify) {
        betNotifyLiveData.emitValue(notify)
    }

    override fun onRoundState(notify: RouletteRoundStateNotify) {
        roundStateLiveData.emitValue(notify)
    }

    override fun onResultNotify(notify: RouletteWeedOutNotify) {
        resultNotifyLiveData.emitValue(notify)
    }

    override fun onCancel(notify: RouletteCancelNotify) {
        cancelLiveData.emitValue(notify)
    }

    /**
     * Returns a fresh LiveData per call; the caller observes that one instance for this bet's
     * outcome only.
     */
    fun betting(betAmount: Int, roomId: Long): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData2<Resource<Boolean>>()
        val balance = WalletModule.balanceOf(Currency.Coin)
        // The balance check runs before any network call, so an insufficient balance fails at once
        // with CurrencyNotSufficientError and placeBet is never called.
        if (balance < betAmount) {
            liveData.emitValue(Resource.Failure(CurrencyNotSufficientError()))
            return liveData
        }
        // Results that are neither Success nor Failure emit nothing, so the returned LiveData
        // stays without a value.
        viewModelScope.launch {
            val result = getRouletteManager().placeBet(betAmount, roomId)
            if (result is Resource.Success) {
                liveData.emitValue(Resource.Success(true))
            } else if (result is Resource.Failure) {
                liveData.emitValue(Resource.Failure(RouletteErrors.toErrorInfo(result.error)))
            }
        }
        return liveData
    }

    /**
     * Posts into the shared gameInfoLiveData, so every observer of it sees each fetch's result,
     * unlike getRouletteGameInfo.
     */
    fun fetchRouletteGameInfo(roomId: Long) {
        viewModelScope.launch {
            val res = getRouletteManager().fetchGameInfo(roomId)
            if (res !is Resource.Success) {
                if (res is Resource.Failure) {
                    gameInfoLiveData.emitValue(Resource.Failure(RouletteErrors.toErrorInfo(res.error)))
                }
                return@launch
            }
            // A successful response can still carry null data; that case is reported as
            // NetworkResultNullError rather than Success.
            val gameInfo = res.value.data
            if (gameInfo == null) {
                gameInfoLiveData.emitValue(Resource.Failure(NetworkResultNullError()))
                return@launch
            }
            // A round that is not running needs no player or time adjustment, so it is emitted as
            // is.
            if (!gameInfo.isRunning) {
                gameInfoLiveData.emitValue(Resource.Success(gameInfo))
                return@launch
            }

            // Elapsed time spent on the player request; e.g. 1600 ms rounds to 2 s, so leftSeconds
            // 10 becomes 8, and never drops below 0.
            val start = SystemClock.elapsedRealtime()
            val playerRes = getRouletteManager().fetchPlayer(roomId)
            val cost = (SystemClock.elapsedRealtime() - start)
            // On a failed player fetch the game info is still emitted, with no player and
            // leftSeconds left as the server sent it.
            if (playerRes is Resource.Success) {
                gameInfo.player = playerRes.value.data
                // Deduct the time spent on the request from the remaining seconds
                gameInfo.leftSeconds = (gameInfo.leftSeconds - Math.rint(cost / 1000.0).toInt()).coerceAtLeast(0)
            }
            gameInfoLiveData.emitValue(Resource.Success(gameInfo))
        }
    }

    /**
     * Same flow as fetchRouletteGameInfo, but the result goes to a new LiveData returned to this
     * caller only.
     */
    fun getRouletteGameInfo(roomId: Long): LiveData<Resource<RouletteGameInfo>> {
        val liveData = MutableLiveData2<Resource<RouletteGameInfo>>()
        viewModelScope.launch {
            val res = getRouletteManager().fetchGameInfo(roomId)
            if (res !is Resource.Success) {
                if (res is Resource.Failure) {
                    liveData.emitValue(Resource.Failure(RouletteErrors.toErrorInfo(res.error)))
                }
                return@launch
            }
            val gameInfo = res.value.data
            if (gameInfo == null) {
                liveData.emitValue(Resource.Failure(NetworkResultNullError()))
                return@launch
            }
            if (!gameInfo.isRunning) {
                liveData.emitValue(Resource.Success(gameInfo))
                return@launch
            }

            val start = SystemClock.elapsedRealtime()
            val playerRes = getRouletteManager().fetchPlayer(roomId)
            val cost = (SystemClock.elapsedRealtime() - start)
            if (playerRes is Resource.Success) {
                gameInfo.player = playerRes.value.data
                // Deduct the time spent on the request from the remaining seconds
                gameInfo.leftSeconds = (gameInfo.leftSeconds - Math.rint(cost / 1000.0).toInt()).coerceAtLeast(0)
            }
            liveData.emitValue(Resource.Success(gameInfo))
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so no callbacks reach the ViewModel after it is cleared.
        getRouletteManager().removeListener(this)
    }
}
