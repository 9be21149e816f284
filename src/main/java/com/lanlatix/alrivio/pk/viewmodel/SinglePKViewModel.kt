/*
 * Bridges the single PK manager and the UI through LiveData. The view model registers itself as a
 * manager listener when it is built and unregisters in onCleared, so pushed callbacks reach it
 * only between those two points. Pushed events come in through the send and on methods, and each
 * is written into its own long-lived LiveData field for observers. Request methods create a fresh
 * LiveData on every call, then launch a coroutine on the view model's scope that calls the
 * manager, either inline or through a closure class, and post its result there. Callers must
 * observe the object each request returns.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pkmodel.SinglePKConfig
import pknotify.SinglePKLevelNotify
import pkmodel.SinglePKListResult
import pkmodel.WeaponEffectEntities
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.pk.data.MySinglePKResult
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import pklistener.SinglePKListener
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

/**
 * The view model acts both as the listener that the manager calls into and as the
 * SinglePKViewModel2 face that observers read from.
 */
class SinglePKViewModel : BaseViewModel(), SinglePKViewModel2, SinglePKListener {

    /**
     * Kept apart from pkInfoUpdate. sendPKInfo feeds this stream through getPKInfoData, while
     * sendPKInfoUpdate feeds pkInfoUpdate through getPKInfo, so the two getters never share
     * values.
     */
    private val pkInfoData = EventLiveDataImpl<SinglePKInfo>()
    override fun getPKInfoData(): EventLiveData<SinglePKInfo> = pkInfoData

    private val inviteNotifyData = MutableLiveData<SinglePKInviteNotify>()
    fun getInviteNotifyData(): LiveData<SinglePKInviteNotify> = inviteNotifyData

    private val pkInfoUpdate = MutableLiveData<SinglePKInfo>()
    private val pkIdClosed = MutableLiveData<String>()
    private val pkInfoStarted = MutableLiveData<SinglePKInfo>()
    private val inviteEvent = MutableLiveData<SinglePKLevelNotify>()
    private val pkInfoEnded = MutableLiveData<SinglePKInfo>()
    private val pkInfoOver = MutableLiveData<SinglePKInfo>()
    private val pkInfoAccepted = MutableLiveData<SinglePKInfo>()
    private val pkIdRejected = MutableLiveData<String>()
    private val pkIdAccepted = MutableLiveData<String>()
    private val pkIdCancelled = MutableLiveData<String>()
    /**
     * Read through hidePanel() and filled by onSinglePKMinimize.
     */
    private val pkIdMinimized = MutableLiveData<String>()
    /**
     * Read through pkListRefresh() and filled by onSinglePKExpand.
     */
    private val pkIdExpanded = MutableLiveData<String>()

    init {
        // Registering in init means manager callbacks can arrive as soon as construction ends,
        // before any observer is attached. The matching removal is in onCleared.
        getSinglePKManager().addListener(this)
    }

    override fun getPKInfo(): LiveData<SinglePKInfo> = pkInfoUpdate

    override fun sendPKInfo(singlePKInfo: SinglePKInfo) {
        setLiveDataValue(getPKInfoData(), singlePKInfo)
    }

    override fun sendPKInfoUpdate(singlePKInfo: SinglePKInfo) {
        setLiveDataValue(getPKInfo(), singlePKInfo)
    }

    override fun getPKInfoStarted(): LiveData<SinglePKInfo> = pkInfoStarted

    override fun sendPKInfoStarted(singlePKInfo: SinglePKInfo) {
        setLiveDataValue(getPKInfoStarted(), singlePKInfo)
    }

    override fun getInviteEvent(): LiveData<SinglePKLevelNotify> = inviteEvent

    override fun sendInviteNotify(notify: SinglePKLevelNotify) {
        setLiveDataValue(getInviteEvent(), notify)
    }

    override fun getPKInfoEnded(): LiveData<SinglePKInfo> = pkInfoEnded

    /**
     * Unlike its sibling send methods, this one overrides nothing, so only callers holding this
     * concrete class can reach it.
     */
    fun sendPKInfoEnded(info: SinglePKInfo) {
        setLiveDataValue(getPKInfoEnded(), info)
    }

    override fun getPKInfoOver(): LiveData<SinglePKInfo> = pkInfoOver

    override fun sendPKInfoOver(singlePKInfo: SinglePKInfo) {
        setLiveDataValue(getPKInfoOver(), singlePKInfo)
    }

    override fun getPKInfoAccepted(): LiveData<SinglePKInfo> = pkInfoAccepted

    /**
     * The parameter is nullable, so observers of getPKInfoAccepted may receive null and must
     * handle it.
     */
    override fun sendPKInfoAccepted(info: SinglePKInfo?) {
        setLiveDataValue(getPKInfoAccepted(), info)
    }

    override fun getPKIdRejected(): LiveData<String> = pkIdRejected

    override fun sendPKIdRejected(pkId: String) {
        setLiveDataValue(getPKIdRejected(), pkId)
    }

    override fun getPKIdAccepted(): LiveData<String> = pkIdAccepted

    override fun sendPKIdAccepted(pkId: String) {
        setLiveDataValue(getPKIdAccepted(), pkId)
    }

    override fun getPKIdCancelled(): LiveData<String> = pkIdCancelled

    override fun sendPKIdCancelled(pkId: String) {
        setLiveDataValue(getPKIdCancelled(), pkId)
    }

    override fun getPKIdClosed(): LiveData<String> = pkIdClosed

    override fun sendPKIdClosed(pkId: String) {
        setLiveDataValue(getPKIdClosed(), pkId)
    }

    /**
     * Writes into the LiveData returned by getInviteNotifyData, which is backed by
     * inviteNotifyData.
     */
    override fun sendInviteNotifyData(notify: SinglePKInviteNotify) {
        setLiveDataValue(getInviteNotifyData(), notify)
    }

    override fun hidePanel(): LiveData<String> = pkIdMinimized

    override fun pkListRefresh(): LiveData<String> = pkIdExpanded

    override fun onSinglePKMinimize(pkId: String) {
        setLiveDataValue(pkIdMinimized, pkId)
    }

    override fun onSinglePKExpand(pkId: String) {
        setLiveDataValue(pkIdExpanded, pkId)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal, the manager would keep a reference to this cleared view model and
        // go on posting into its LiveData.
        getSinglePKManager().removeListener(this)
    }

    /**
     * The manager's result is posted unchanged, success or failure. The returned LiveData stays
     * empty until the coroutine finishes.
     */
    override fun getRoomSinglePK(roomId: Long): LiveData<Resource2<SinglePKInfo>> {
        val data = MutableLiveData2<Resource2<SinglePKInfo>>()
        getScope().launch {
            setLiveDataValue(data, getSinglePKManager().getRoomSinglePK(roomId))
        }
        return data
    }

    fun acceptSinglePK(pkId: String): LiveData<Resource2<SinglePKInfo>> {
        val data = MutableLiveData2<Resource2<SinglePKInfo>>()
        // The accept work lives in SinglePKViewModelAcceptSinglePKClosure, which receives pkId,
        // this view model and the output LiveData. What gets posted, and when, is decided there.
        getScope().launch(block = SinglePKViewModelAcceptSinglePKClosure(pkId, this, data))
        return data
    }

    fun cancelSinglePK(pkId: String): LiveData<Resource2<Any>> {
        val data = MutableLiveData2<Resource2<Any>>()
        // Like accept, but the result type is Resource2<Any>, so success carries no typed payload.
        getScope().launch(block = SinglePKViewModelCancelSinglePKClosure(pkId, this, data))
        return data
    }

    fun rejectSinglePK(pkId: String): LiveData<Resource2<*>> {
        val data = MutableLiveData2<Resource2<*>>()
        // Uses a star-projected Resource2, so observers cannot rely on the type of the success
        // payload.
        getScope().launch(block = SinglePKViewModelRejectSinglePKClosure(pkId, this, data))
        return data
    }

    fun getSinglePK(pkId: String): LiveData<Resource2<SinglePKInfo>> {
        val data = MutableLiveData2<Resource2<SinglePKInfo>>()
        getScope().launch {
            // Unlike getRoomSinglePK, this looks the match up by pkId and posts the manager's
            // Resource2 unchanged.
            setLiveDataValue(data, getSinglePKManager().getSinglePK(pkId))
        }
        return data
    }

    fun inviteSinglePK(pkType: Int, inviters: Set<Long>): LiveData<Resource2<SinglePKInfo>> {
        val data = MutableLiveData2<Resource2<SinglePKInfo>>()
        // The invitee ids come as a Set, so duplicate ids collapse before they reach the closure.
        getScope().launch(block = SinglePKViewModelInviteSinglePKClosure(pkType, inviters, this, data))
        return data
    }

    override fun getUserRegionPKRecords(userId: Long): LiveData<Resource2<SinglePKListResult>> {
        val data = MutableLiveData2<Resource2<SinglePKListResult>>()
        getScope().launch(block = SinglePKViewModelGetUserRegionSinglePKRecordsClosure(userId, this, data))
        return data
    }

    fun getUserHistoryPKRecords(): LiveData<Resource2<List<SinglePKInfo>>> {
        val data = MutableLiveData2<Resource2<List<SinglePKInfo>>>()
        getScope().launch {
            val resource = getSinglePKManager().getSinglePKList()
            // The success payload wraps the list in its own data field. For example, Success
            // holding data.data = null becomes Failure(CommonDataNullError()). A resource that is
            // neither Success nor Failure posts nothing, and observers never get a value.
            if (resource is Resource2.Success) {
                val result = resource.data.data
                if (result != null) {
                    setLiveDataValue(data, Resource2.Success(result))
                } else {
                    setLiveDataValue(data, Resource2.Failure(CommonDataNullError()))
                }
            } else if (resource is Resource2.Failure) {
                setLiveDataValue(data, resource)
            }
        }
        return data
    }

    override fun getSinglePKConfig(): LiveData<Resource2<SinglePKConfig>> {
        val data = MutableLiveData2<Resource2<SinglePKConfig>>()
        getScope().launch {
            // This is unwrapped the same way as the history list. A null config inside a success
            // becomes a CommonDataNullError failure.
            val resource = getSinglePKManager().fetchUserPKStatus()
            if (resource is Resource2.Success) {
                val result = resource.data.data
                if (result != null) {
                    setLiveDataValue(data, Resource2.Success(result))
                } else {
                    setLiveDataValue(data, Resource2.Failure(CommonDataNullError()))
                }
            } else if (resource is Resource2.Failure) {
                setLiveDataValue(data, resource)
            }
        }
        return data
    }

    override fun preloadPKResultBgUrl(result: MySinglePKResult): LiveData<Resource2<String>> {
        val data = MutableLiveData2<Resource2<String>>()
        // This runs on the caller's thread before any coroutine starts. A null or empty value
        // fails at once and launches nothing.
        val zip = getSinglePKManager().getResultDialogSvga(result)
        if (zip.isNullOrEmpty()) {
            setLiveDataValue(data, Resource2.Failure(CommonDataNullError()))
        } else {
            // The closure gets the non-empty value from getResultDialogSvga and decides which
            // string ends up posted as the result.
            getScope().launch(block = SinglePKViewModelPreloadPKResultBgUrlClosure(zip, this, data))
        }
        return data
    }

    fun getWeaponSvgaEntity(leftLevel: Int, rightLevel: Int): LiveData<WeaponEffectEntities> {
        val data = MutableLiveData2<WeaponEffectEntities>()
        getScope().launch {
            // The entities are posted bare, with no Resource2 wrapper, so this stream has no
            // failure state of its own.
            setLiveDataValue(data, getSinglePKManager().getWeaponSvgaEntity(leftLevel, rightLevel))
        }
        return data
    }
}
