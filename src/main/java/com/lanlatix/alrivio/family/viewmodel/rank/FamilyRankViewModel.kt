/*
 * Supplies family ranking data to UI observers and relays top-family-room notifications. On
 * construction it registers itself with familyManager as a change listener and unregisters in
 * onCleared, so the registration lasts as long as the ViewModel. Each rank request makes a fresh
 * LiveData, launches a coroutine in viewModelScope that calls the HTTP service, and sends one
 * Resource2 result. That result is a Success carrying the inner payload, or a Failure when the
 * payload is null or the call failed.
 */
package com.lanlatix.alrivio.family.viewmodel.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.data.FamilyRankType
import com.lanlatix.alrivio.family.manager.FamilyChangeListener
import com.lanlatix.alrivio.family.manager.familyManager
import familyrank.FamilyRankProvider
import kotlinx.coroutines.launch
import app.notify.TopFamilyRoomNotify as FamilyNotify
import app.settings.Result2 as Resource2
import family.FamilyRankReq as DailyRankRequest
import family.FamilyInfo
import family.FriendFamilyInfo as FriendFamilyRankItem
import family.FamilyRankRes as RankListData
import familyapi.FamilyHttpService
import familyerror.ErrorMapper

class FamilyRankViewModel : BaseViewModel(), FamilyRankProvider, FamilyChangeListener {
    /**
     * Only delegates to the FamilyChangeListener default implementation.
     */
    override fun onMyFamilyInfoUpdate(info: FamilyInfo?) {
        super<FamilyChangeListener>.onMyFamilyInfoUpdate(info)
    }
    override fun onTopFamilyRoomNotify(notify: FamilyNotify) {
        super<FamilyChangeListener>.onTopFamilyRoomNotify(notify)
        // Forwards each notification to observers of notifyLiveData after the interface default
        // has run.
        notifyLiveData.send(notify)
    }

    override val notifyLiveData: LiveData<FamilyNotify> = MutableLiveData()

    /**
     * Lazy, so the service is created on the first rank request rather than at construction.
     */
    private val familyHttpService by lazy {
        App.instance.networkService.createService(FamilyHttpService::class.java)
    }

    init {
        // Paired with the removal in onCleared; without it the manager would keep calling a
        // cleared ViewModel.
        familyManager.addFamilyChangeListener(this)
    }

    override fun onApplyJoinFamilyUnHandleNumChanged(count: Int?) {
        super<FamilyChangeListener>.onApplyJoinFamilyUnHandleNumChanged(count)
    }

    override fun onCleared() {
        super.onCleared()
        familyManager.removeFamilyChangeListener(this)
    }

    /**
     * Callers must observe the returned LiveData each time, since every call gets its own instance
     * that receives exactly one result. The request fixes the second argument at 0 and the type at
     * DAILY, and passes familyId and topNum through even when null.
     */
    override fun getFamilyDailyRank(date: String, familyId: Long?, topNum: Int?): LiveData<Resource2<RankListData>> {
        val liveData = MutableLiveData2<Resource2<RankListData>>()
        viewModelScope.launch {
            liveData.send(
                when (val response = familyHttpService.getDailyRank(
                    DailyRankRequest(
                        date,
                        0,
                        FamilyRankType.DAILY.type,
                        familyId,
                        topNum
                    )
                )) {
                    is Resource2.Success -> {
                        // A successful call can still carry a null payload, which is reported as a
                        // CommonDataNullError failure.
                        val responseData = response.data.data
                        if (responseData == null) {
                            Resource2.Failure(CommonDataNullError())
                        } else {
                            Resource2.Success(responseData)
                        }
                    }

                    is Resource2.Failure -> Resource2.Failure(ErrorMapper.map(response.error))
                }
            )
        }

        return liveData
    }

    fun getFriendFamilyRank(): LiveData<Resource2<List<FriendFamilyRankItem>>> {
        val liveData = MutableLiveData2<Resource2<List<FriendFamilyRankItem>>>()
        viewModelScope.launch {
            // Failures here keep the service's error unchanged, whereas the daily rank maps it
            // through ErrorMapper.
            liveData.send(
                when (val response = familyHttpService.getFriendFamilyRank()) {
                    is Resource2.Success -> {
                        val responseData = response.data.data
                        if (responseData == null) {
                            Resource2.Failure(CommonDataNullError())
                        } else {
                            Resource2.Success(responseData)
                        }
                    }

                    is Resource2.Failure -> Resource2.Failure(response.error)
                }
            )
        }

        return liveData
    }
}
