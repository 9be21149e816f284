/*
 * Turns the couple manager's suspend calls and listener callbacks into LiveData for screens to
 * observe. Request methods such as invite, proposal, dissolve, ring and wedding-time changes each
 * launch one coroutine on scope() and hand back a fresh LiveData that gets the manager's single
 * response. Callback methods from CoupleListener post to long-lived fields that screens read
 * through getters, and coupleUids is derived from the intimacy-change stream. The listener
 * registration made at construction is undone in onCleared.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.manager.coupleManager
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import coupledata.CpNotify
import app.couple.CpProposalImReq as CpProposalRequest
import app.couple.CpUsingRingReq as CpRingUpdateRequest
import app.couple.UpdateWeddingTimeReq as CpWeddingTimeRequest
import app.couple.CoupleUserInfo as CoupleInfo
import app.couple.GetIntimacyInfoRes as CoupleListResult
import model.GuardianListItem
import model.IntimacyDissolveRequest
import model.IntimacyInviteRequest
import coupledata.IntimacyNotify
import app.couple.ProposalReq as ProposalInviteRequest
import app.couple.ReplyProposalReq as ProposalReplyRequest
import callback.CoupleListener
import app.couple.CoupleBaseUserInfo
import app.couple.SendBackpackItemNotify
import couple.CoupleViewModel as CoupleStateViewModel
import com.lanlatix.alrivio.module.couple.data.CoupleType as ModuleCoupleType
import com.lanlatix.alrivio.module.couple.data.IntimacyStatus as ModuleIntimacyStatus

/**
 * Listens to intimacy, guardian and couple notifications through coupleManager and republishes
 * them as LiveData. It registers itself in init and unregisters in onCleared, so every instance
 * must be cleared or the manager keeps a reference to it. It is also the couple module's view model
 * that the room, store, backpack and profile screens ask for ([CoupleStateViewModel]).
 */
class CoupleViewModel : BaseViewModel(), ICoupleViewModel, CoupleStateViewModel, CoupleListener {

    private val cpDataLive: LiveData<Resource<CoupleInfo>> = MutableLiveData()

    private val intimacyInfoLive: LiveData<Resource<CoupleListResult>> = MutableLiveData()
    /**
     * Filled only by postIntimacyNotify, after the listener's default handling.
     */
    private val intimacyNotifyLive: LiveData<IntimacyNotify> = MutableLiveData()

    /**
     * Holds (uid, type) pairs posted by notifyGuardianChanged, exposed through
     * getGuardianChangeLive.
     */
    private val guardianChangeLive: LiveData<Pair<Long,Int>> = MutableLiveData()

    /**
     * Holds (uid, type) pairs posted by notifyIntimacyChanged; coupleUids is mapped from it.
     */
    private val intimacyChangeLive: LiveData<Pair<Long,Int>> = MutableLiveData()

    private val guardianListLive: LiveData<Resource<GuardianListItem>> = MutableLiveData()

    /**
     * Filled only by postCpNotify, with the notice passed through unchanged.
     */
    private val cpNotifyLive: LiveData<CpNotify> = MutableLiveData()

    /**
     * The self user's couple and intimate friends, read again from the manager at each intimacy change.
     */
    override val coupleUids: LiveData<Set<Long>> = intimacyChangeLive.map { coupleManager.getIntimacyUids() }

    /**
     * The manager hands backpack item notices on as [CpNotify] ([getCpNotifyLive]); none reaches this one.
     */
    override val coupleInfo: LiveData<SendBackpackItemNotify> = MutableLiveData()

    init {
        LoveHouseType.NoCouplePartner.status
        // Registration happens at construction, so callbacks can arrive before any screen observes
        // the LiveData fields.
        coupleManager.registerIntimacyListener(this)
    }


    override fun notifyIntimacyChanged(uid: Long, type: Int) {
        // Besides reaching observers of getIntimacyChangeLive, each pair drives the coupleUids
        // map. That map has no value until the first change arrives, and it re-reads the manager
        // only while it has active observers.
        postLiveValue(getIntimacyChangeLive(), Pair(uid, type))
    }

    override fun getIntimacyInfo(uid: Long, type: CoupleType?, status: IntimacyStatus) {
        // Returns nothing. The launched block is handed the three arguments and this view model.
        scope().launch(block = CoupleViewModelGetIntimacyInfoClosure(uid, type, status, this))
    }

    override fun getIntimacyNotifyLive(): LiveData<IntimacyNotify> = intimacyNotifyLive

    override fun getCpNotifyLive(): LiveData<CpNotify> = cpNotifyLive

    override fun postIntimacyNotify(notify: IntimacyNotify) {
        // Let the handler's default implementation run before publishing
        super<CoupleListener>.postIntimacyNotify(notify)
        postLiveValue(getIntimacyNotifyLive(), notify)
    }

    override fun postCpNotify(notify: CpNotify) {
        postLiveValue(getCpNotifyLive(), notify)
    }

    /**
     * Each call creates a new LiveData and launches a new request, so callers must observe the
     * returned object. cpDataLive is not what gets the result.
     */
    override fun getCp(uid: Long): LiveData<Resource<CoupleInfo>> {
        val result = MutableLiveData2<Resource<CoupleInfo>>()
        scope().launch(block = CoupleViewModelGetCpClosure(uid, this, result))
        return result
    }

    /**
     * Same as getCp(uid): every call starts another request.
     */
    override fun getCoupleRoomInfo(uid: Long): LiveData<Resource<CoupleInfo>> = getCp(uid)

    /**
     * Each user's confirmed couple, or with [filter] false their first confirmed intimacy of any type;
     * a user without one, or whose request fails, is left out of the map.
     */
    override fun getCp(uids: List<Long>, filter: Boolean): LiveData<Map<Long, CoupleBaseUserInfo>> {
        val result = MutableLiveData2<Map<Long, CoupleBaseUserInfo>>()
        // All uids are queried one after another inside a single coroutine, and the map is posted
        // once at the end. An empty uids list posts an empty map.
        scope().launch {
            // With filter true only the Couple type is asked for. With false the type is null and
            // left to the manager.
            val type = if (filter) CoupleType.Couple.type else null
            val map = uids.mapNotNull { uid ->
                val data = (coupleManager.getIntimacyInfo(uid, type, IntimacyStatus.Confirmed.status) as? Resource.Success)?.data?.data
                val couple = data?.couples?.firstOrNull()
                // A couple takes priority over friends. For example, uid 5 with no couple but one
                // confirmed friend 9 maps to that friend. With neither, uid 5 is skipped.
                val info = couple ?: data?.friends?.firstOrNull() ?: return@mapNotNull null
                // The kind follows the list that supplied info, so the friend case above is
                // recorded as Friend even when a Couple type was requested.
                val kind = if (couple == null) CoupleType.Friend.type else CoupleType.Couple.type
                // Members are listed as the queried uid first, then the partner. The status is
                // fixed to Confirmed because only confirmed intimacies were requested.
                uid to CoupleBaseUserInfo(info.intimacyId, listOf(uid, info.uid), info.exp, info.level, info.createTime, kind,
                    IntimacyStatus.Confirmed.status, info.marriedStatus, info.partyStatus, info.partyTime, info.weddingTime, info.weddingNum)
            }.toMap()
            postLiveValue(result, map)
        }
        return result
    }

    /**
     * Module enums are converted by constant name with valueOf, which throws
     * IllegalArgumentException if no constant of that name exists here. A null type stays null.
     */
    override fun getIntimacyInfo(uid: Long, intimacyId: ModuleCoupleType?, status: ModuleIntimacyStatus) =
        getIntimacyInfo(uid, intimacyId?.let { CoupleType.valueOf(it.name) }, IntimacyStatus.valueOf(status.name))

    /**
     * Invites [uid] to an intimacy of type [owner], as the room member card's couple invitation does.
     */
    override fun getCoupleCpState(uid: Long, owner: ModuleCoupleType): LiveData<Resource<Any>> =
        inviteIntimacy(uid, CoupleType.valueOf(owner.name))

    /**
     * Same pattern as the other request methods: a fresh LiveData that receives exactly one posted
     * response when the manager call returns.
     */
    fun cpProposalIm(req: CpProposalRequest): LiveData<Resource<Any>>{
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.cpProposalIm(req)
            postLiveValue(result, response)
        }
        return result
    }

    fun unlockedFriendPosition(): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // Takes no arguments; the manager decides which position is unlocked.
            val response = coupleManager.unlockFriendPosition()
            postLiveValue(result, response)
        }
        return result
    }

    fun dissolveIntimacy(otherUid: Long, intimacyId: String, type: CoupleType) : LiveData<Resource<Any>>{
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // The request carries the intimacy id and the type's int code. The other user's uid is
            // passed to the manager separately.
            val response = coupleManager.dissolveIntimacy(IntimacyDissolveRequest(intimacyId, type.type), otherUid)
            postLiveValue(result, response)
        }
        return result
    }

    fun updateCpWeddingTime(timestamp: Long): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // The timestamp is forwarded unchanged inside the request.
            val response = coupleManager.updateCpWeddingTime(CpWeddingTimeRequest(timestamp))
            postLiveValue(result, response)
        }
        return result
    }

    fun updateCpUsingRing(req: CpRingUpdateRequest): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.updateCpUsingRing(req)
            postLiveValue(result, response)
        }
        return result
    }

    fun getCpDataLive(): LiveData<Resource<CoupleInfo>> = cpDataLive

    fun getGuardianList(uid: Long) {
        // Nothing is returned. The launched block receives the uid and this view model.
        scope().launch(block = CoupleViewModelGetGuardianListClosure(uid, this))
    }

    fun getGuardianListLive(): LiveData<Resource<GuardianListItem>> = guardianListLive

    fun getGuardianChangeLive(): LiveData<Pair<Long,Int>> = guardianChangeLive

    override fun notifyGuardianChanged(uid: Long, type: Int) {
        // Guardian changes are only relayed as pairs; unlike intimacy changes, nothing is derived
        // from them.
        postLiveValue(getGuardianChangeLive(), Pair(uid, type))
    }

    fun getIntimacyChangeLive(): LiveData<Pair<Long,Int>> = intimacyChangeLive

    fun getIntimacyInfoLive(): LiveData<Resource<CoupleListResult>> = intimacyInfoLive

    override fun inviteIntimacy(uid: Long, type: CoupleType): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // The invite sends the type's int code, not the enum, together with the target uid.
            val response = coupleManager.inviteIntimacy(IntimacyInviteRequest(uid, type.type))
            postLiveValue(result, response)
        }
        return result
    }

    fun inviteProposal(req: ProposalInviteRequest): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // The request built by the caller is forwarded unchanged, as in replyProposal.
            val response = coupleManager.inviteProposal(req)
            postLiveValue(result, response)
        }
        return result
    }

    fun replyProposal(req: ProposalReplyRequest): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val response = coupleManager.replyProposal(req)
            postLiveValue(result, response)
        }
        return result
    }

    override fun onCleared() {
        // The base class clears first. The manager then drops this instance so no callback reaches
        // a cleared view model.
        super.onCleared()
        coupleManager.unregisterIntimacyListener(this)
    }
}
