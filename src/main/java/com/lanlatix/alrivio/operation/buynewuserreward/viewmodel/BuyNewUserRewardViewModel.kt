/*
 * Loads the new-user purchase reward configuration and hands it to the UI through LiveData. Each
 * getRewardConfig call makes a new LiveData, runs the request on viewModelScope and posts either
 * the unwrapped config list or the original failure.
 */
package com.lanlatix.alrivio.operation.buynewuserreward.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.operation.buynewuserreward.data.BuyNewUserRewardConfig
import kotlinx.coroutines.launch
import operation.OperationHttpService
import app.settings.Result2 as Resource

class BuyNewUserRewardViewModel : BaseViewModel(), BuyNewUserRewardViewModelApi {
    /**
     * Created lazily from the app's shared HTTP client on first use.
     */
    private val operationHttpService by lazy { App.instance.httpClient.create(OperationHttpService::class.java) }

    override fun getRewardConfig(): LiveData<Resource<List<BuyNewUserRewardConfig>>> {
        val liveData = MutableLiveData<Resource<List<BuyNewUserRewardConfig>>>()
        viewModelScope.launch {
            when (val result = operationHttpService.fetchRewardConfig()) {
                is Resource.Success -> {
                    // A missing inner payload gives Success(null), not a failure.
                    postResult(liveData, Resource.Success(result.data.data?.configs))
                }

                is Resource.Failure -> {
                    postResult(liveData, result)
                }
            }
        }
        return liveData
    }
}
