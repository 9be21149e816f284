/*
 * Screens use two styles. The four getters hand out long-lived MutableLiveData, and the fetch
 * methods that return Unit report through those shared holders. Editing, creating, closing,
 * subscribing and the official config each return a LiveData that carries that call's own result.
 */
package com.lanlatix.alrivio.party.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import partyactivity.ActivityDetail
import partyactivity.ActivityListResult
import partyactivity.ActivityTypeResponse
import app.settings.Result2 as Rlt

/**
 * What the party screens ask of the party view model.
 */
interface PartyActivityViewModelApi {

    fun getActivityListLiveData(): MutableLiveData<Rlt<ActivityListResult>>

    fun getDetailLiveData(): MutableLiveData<Rlt<ActivityDetail>>

    fun getStatusLiveData(): MutableLiveData<Rlt<PartyActivityStatusInfo>>

    fun getStatusListLiveData(): MutableLiveData<Rlt<List<PartyActivityStatusInfo>>>

    /**
     * This returns nothing, so callers see the outcome only through the shared LiveData getters.
     * They should observe those before calling.
     */
    fun getRoomPartyActivity(room: Long)

    fun getPartyActivityDetail(activityId: Long)

    fun getPartyActivityList()

    fun editPartyActivity(activityId: Long, configInfo: PartyActivityConfigInfo): LiveData<Rlt<Boolean>>

    fun createPartyActivity(configInfo: PartyActivityConfigInfo): LiveData<Rlt<Boolean>>

    fun closePartyActivity(activityId: Long): LiveData<Rlt<Boolean>>

    fun subscribePartyActivity(activityId: Long, isSubscribe: Boolean): LiveData<Rlt<Boolean>>

    /**
     * The Boolean is passed straight to the implementation; nothing here defines what it selects.
     */
    fun getPartyActivityOfficialConfig(isReserve: Boolean): LiveData<Rlt<ActivityTypeResponse>>
}
