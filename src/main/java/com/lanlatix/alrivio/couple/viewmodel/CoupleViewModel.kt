package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.manager.coupleManager
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import v7.CpNotify
import v7.CpProposalRequest
import v7.CpRingUpdateRequest
import v7.CpWeddingTimeRequest
import app.couple.CoupleUserInfo as CoupleInfo
import v7.CoupleListResult
import v7.GuardianListItem
import v7.IntimacyDissolveRequest
import v7.IntimacyInviteRequest
import v7.IntimacyNotify
import v7.ProposalInviteRequest
import v7.ProposalReplyRequest
import z7.IntimacyNotifyHandler

/**
 * Listens to intimacy, guardian and couple notifications through coupleManager and republishes
 * them as LiveData. It registers itself in init and unregisters in onCleared, so every instance
 * must be cleared or the manager keeps a reference to it.
 */
class CoupleViewModel : BaseViewModel(), ICoupleViewModel, IntimacyNotifyHandler {

    /**
     * Declared as read-only LiveData but built as MutableLiveData, so postLiveData can still write
     * to it while observers only get the read-only view.
     */
    private val cpDataLive: LiveData<Resource<CoupleInfo>> = MutableLiveData()

    private val intimacyInfoLive: LiveData<Resource<CoupleListResult>> = MutableLiveData()
    private val intimacyNotifyLive: LiveData<IntimacyNotify> = MutableLiveData()

    private val guardianChangeLive: LiveData<Pair<Long,Int>> = MutableLiveData()

    private val intimacyChangeLive: LiveData<Pair<Long,Int>> = MutableLiveData()

    private val guardianListLive: LiveData<Resource<GuardianListItem>> = MutableLiveData()

    private val cpNotifyLive: LiveData<CpNotify> = MutableLiveData()

    init {
        // The value is read and discarded. The read only forces LoveHouseType to load before the
        // listener is registered.
        LoveHouseType.NoCouplePartner.status
        // The manager can call back from now on, and the handlers below post with postLiveData, so
        // callbacks may arrive on any thread.
        coupleManager.addListener(this)
    }


    override fun notifyIntimacyChanged(uid: Long, type: Int) {
        // Observers get the pair as (uid, type), in that order. There is no dedup, so repeated
        // notifications for the same pair are all delivered.
        postLiveData(getIntimacyChangeLive(), Pair(uid, type))
    }

    override fun getIntimacyInfo(uid: Long, type: CoupleType?, status: IntimacyStatus) {
        // The result is not returned here. It is delivered through intimacyInfoLive, so observers
        // see the latest request's result whichever screen started it.
        scope().launch(block = CoupleViewModelGetIntimacyInfoClosure(uid, type, status, this))
    }

    override fun getIntimacyNotifyLive(): LiveData<IntimacyNotify> = intimacyNotifyLive

    override fun getCpNotifyLive(): LiveData<CpNotify> = cpNotifyLive

    override fun postIntimacyNotify(notify: IntimacyNotify) {
        // Let the handler's default implementation run before publishing
        super<IntimacyNotifyHandler>.postIntimacyNotify(notify)
        // Publishing comes after the handler's default, so observers only see a notification once
        // that default has run.
        postLiveData(getIntimacyNotifyLive(), notify)
    }

    override fun postCpNotify(notify: CpNotify) {
        postLiveData(getCpNotifyLive(), notify)
    }

    /**
     * Each call returns a new LiveData that the coroutine fills once. This is unlike
     * getCpDataLive, which is shared.
     */
    override fun getCp(uid: Long): LiveData<Resource<CoupleInfo>> {
        val result = MutableLiveData2<Resource<CoupleInfo>>()
        scope().launch(block = CoupleViewModelGetCpClosure(uid, this, result))
        return result
    }

    fun cpProposalIm(req: CpProposalRequest): LiveData<Resource<Any>>{
        val result = MutableLiveData2<Resource<Any>>()
        // scope() is bound to this ViewModel, so if it is cleared before the request finishes, the
        // result is never posted. The same applies to every launch below.
        scope().launch {
            val response = coupleManager.cpProposalIm(req)
            postLiveData(result, response)
        }
        return result
    }

    fun unlockedFriendPosition(): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.unlockedFriendPosition()
            postLiveData(result, response)
        }
        return result
    }

    fun dissolveIntimacy(otherUid: Long, intimacyId: String, type: CoupleType) : LiveData<Resource<Any>>{
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // otherUid is passed next to the request rather than inside it, and type is sent as
            // its raw type value.
            val response = coupleManager.dissolveIntimacy(IntimacyDissolveRequest(intimacyId, type.type), otherUid)
            postLiveData(result, response)
        }
        return result
    }

    fun updateCpWeddingTime(timestamp: Long): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.updateCpWeddingTime(CpWeddingTimeRequest(timestamp))
            postLiveData(result, response)
        }
        return result
    }

    fun updateCpUsingRing(req: CpRingUpdateRequest): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.updateCpUsingRing(req)
            postLiveData(result, response)
        }
        return result
    }

    fun getCpDataLive(): LiveData<Resource<CoupleInfo>> = cpDataLive

    fun getGuardianList(uid: Long) {
        scope().launch(block = CoupleViewModelGetGuardianListClosure(uid, this))
    }

    fun getGuardianListLive(): LiveData<Resource<GuardianListItem>> = guardianListLive

    fun getGuardianChangeLive(): LiveData<Pair<Long,Int>> = guardianChangeLive

    override fun notifyGuardianChanged(uid: Long, type: Int) {
        postLiveData(getGuardianChangeLive(), Pair(uid, type))
    }

    fun getIntimacyChangeLive(): LiveData<Pair<Long,Int>> = intimacyChangeLive

    fun getIntimacyInfoLive(): LiveData<Resource<CoupleListResult>> = intimacyInfoLive

    override fun inviteIntimacy(uid: Long, type: CoupleType): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.inviteIntimacy(IntimacyInviteRequest(uid, type.type))
            postLiveData(result, response)
        }
        return result
    }

    fun inviteProposal(req: ProposalInviteRequest): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.inviteProposal(req)
            postLiveData(result, response)
        }
        return result
    }

    fun replyProposal(req: ProposalReplyRequest): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.replyProposal(req)
            postLiveData(result, response)
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        // This runs after super.onCleared(), so late manager callbacks can still post to live data
        // until the listener is removed.
        coupleManager.removeListener(this)
    }
}
