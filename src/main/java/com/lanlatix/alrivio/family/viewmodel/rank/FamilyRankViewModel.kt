package com.lanlatix.alrivio.family.viewmodel.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.data.FamilyRankType
import com.lanlatix.alrivio.family.manager.FamilyChangeListener
import com.lanlatix.alrivio.family.manager.familyManager
import familyrank.FamilyRankProvider
import kotlinx.coroutines.launch
import familynotify.FamilyNotify
import app.settings.Result2 as Resource2
import familymodel.DailyRankRequest
import familymodel.FamilyInfo
import familymodel.FriendFamilyRankItem
import familymodel.RankListData
import familyapi.FamilyHttpService
import familyerror.ErrorMapper

class FamilyRankViewModel : BaseViewModel(), FamilyRankProvider, FamilyChangeListener {
    override fun onFamilyUpdate(info: FamilyInfo) {
        super<FamilyChangeListener>.onFamilyUpdate(info)
    }
    override fun onNotify(notify: FamilyNotify) {
        super<FamilyChangeListener>.onNotify(notify)
        notifyLiveData.setLiveValue(notify)
    }

    /**
     * Declared above the init block so it is already initialized when the listener is registered
     * and a notification arrives.
     */
    override val notifyLiveData: LiveData<FamilyNotify> = MutableLiveData()

    private val familyHttpService by lazy {
        App.Companion.instance().httpClient().createService(FamilyHttpService::class.java)
    }

    init {
        familyManager.addFamilyChangeListener(this)
    }

    override fun onCountChanged(count: Int?) {
        super<FamilyChangeListener>.onCountChanged(count)
    }

    override fun onCleared() {
        super.onCleared()
        // The manager holds this listener from init on, so it is removed here to stop
        // notifications reaching a cleared view model.
        familyManager.removeFamilyChangeListener(this)
    }

    /**
     * Each call returns a new LiveData that receives exactly one value when the request finishes.
     * The request runs in viewModelScope and is cancelled once the view model is cleared, so the
     * LiveData may then never receive a value.
     */
    override fun getFamilyDailyRank(date: String, familyId: Long?, topNum: Int?): LiveData<Resource2<RankListData>> {
        val liveData = MutableLiveData2<Resource2<RankListData>>()
        viewModelScope.launch {
            liveData.setLiveValue(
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
                        // A successful response without data is turned into a failure, so
                        // observers never get a Success holding null.
                        val responseData = response.response.data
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

    /**
     * Same single-value LiveData pattern as getFamilyDailyRank. Here the failure error is passed
     * on as received, without going through ErrorMapper.
     */
    fun getFriendFamilyRank(): LiveData<Resource2<List<FriendFamilyRankItem>>> {
        val liveData = MutableLiveData2<Resource2<List<FriendFamilyRankItem>>>()
        viewModelScope.launch {
            liveData.setLiveValue(
                when (val response = familyHttpService.getFriendFamilyRank()) {
                    is Resource2.Success -> {
                        val responseData = response.response.data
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
