package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2 as Resource2
import com.lanlatix.alrivio.pk.data.MySinglePKResult
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import pklistener.SinglePKListener
import pkmodel.SinglePKConfig
import pkmodel.SinglePKListResult
import pknotify.SinglePKLevelNotify

/**
 * The single PK view model: the PK events it hears from the manager are handed on to its
 * LiveData.
 */
interface SinglePKViewModel2 : ISinglePKViewModel, SinglePKListener {

    /**
     * The current room's PK, as events.
     */
    fun getPKInfoData(): EventLiveData<SinglePKInfo>

    fun sendPKInfo(singlePKInfo: SinglePKInfo)

    /**
     * The latest state of any PK.
     */
    fun getPKInfo(): LiveData<SinglePKInfo>

    override fun getSinglePKInfo(): LiveData<SinglePKInfo> = getPKInfo()

    fun sendPKInfoUpdate(singlePKInfo: SinglePKInfo)

    /**
     * A PK the current user started, now matching.
     */
    fun getPKInfoStarted(): LiveData<SinglePKInfo>

    fun sendPKInfoStarted(singlePKInfo: SinglePKInfo)

    /**
     * PKs that reached a new level.
     */
    fun getInviteEvent(): LiveData<SinglePKLevelNotify>

    fun sendInviteNotify(notify: SinglePKLevelNotify)

    fun getPKInfoEnded(): LiveData<SinglePKInfo>

    /**
     * PKs the manager heard are over; the panel's own [getPKInfoEnded] follows each state it draws.
     */
    fun getPKInfoOver(): LiveData<SinglePKInfo>

    fun sendPKInfoOver(singlePKInfo: SinglePKInfo)

    fun getPKInfoAccepted(): LiveData<SinglePKInfo>

    fun sendPKInfoAccepted(info: SinglePKInfo?)

    fun getPKIdRejected(): LiveData<String>

    fun sendPKIdRejected(pkId: String)

    fun getPKIdAccepted(): LiveData<String>

    fun sendPKIdAccepted(pkId: String)

    fun getPKIdCancelled(): LiveData<String>

    fun sendPKIdCancelled(pkId: String)

    /**
     * PKs whose panel should be taken away.
     */
    fun getPKIdClosed(): LiveData<String>

    fun sendPKIdClosed(pkId: String)

    fun sendInviteNotifyData(notify: SinglePKInviteNotify)

    /**
     * The PKs the user's region shows in the current room, loaded after [userId] ms.
     */
    fun getUserRegionPKRecords(userId: Long): LiveData<Resource2<SinglePKListResult>>

    fun getSinglePKConfig(): LiveData<Resource2<SinglePKConfig>>

    /**
     * Makes sure the result dialog's background for [result] is cached; gives its url.
     */
    fun preloadPKResultBgUrl(result: MySinglePKResult): LiveData<Resource2<String>>

    override fun getSinglePKLevelNotify(): LiveData<SinglePKLevelNotify> = getInviteEvent()

    override fun pkCreated(): LiveData<SinglePKInfo> = getPKInfoStarted()

    override fun pkInfoUpdated(): LiveData<SinglePKInfo> = getPKInfo()

    override fun pkRemoved(): LiveData<String> = getPKIdCancelled()

    override fun pkClosed(): LiveData<String> = getPKIdClosed()

    override fun pkEnded(): LiveData<SinglePKInfo> = getPKInfoOver()

    override fun currentPKInfo(): LiveData<SinglePKInfo> = getPKInfoData()

    override fun loadSinglePKList(delay: Long): LiveData<Resource2<SinglePKListResult>> = getUserRegionPKRecords(delay)

    override fun checkPKOpenGuide(): LiveData<Resource2<SinglePKConfig>> = getSinglePKConfig()

    override fun getPKResultBgUrl(result: MySinglePKResult): LiveData<Resource2<String>> = preloadPKResultBgUrl(result)

    override fun onRoomSinglePKInfo(singlePKInfo: SinglePKInfo?) {
        singlePKInfo?.let { sendPKInfo(it) }
    }

    override fun onSinglePKMatching(singlePKInfo: SinglePKInfo) {
        sendPKInfoStarted(singlePKInfo)
    }

    override fun onSinglePKUpdate(singlePKInfo: SinglePKInfo) {
        sendPKInfoUpdate(singlePKInfo)
    }

    override fun onSinglePKOver(singlePKInfo: SinglePKInfo) {
        sendPKInfoUpdate(singlePKInfo)
        sendPKInfoOver(singlePKInfo)
    }

    override fun onSinglePKCancel(pkId: String?) {
        pkId?.let { sendPKIdCancelled(it) }
    }

    override fun onSinglePKInvite(notify: SinglePKInviteNotify) {
        sendInviteNotifyData(notify)
    }

    override fun onSinglePKLevelReached(notify: SinglePKLevelNotify) {
        sendInviteNotify(notify)
    }

    override fun onSinglePKShouldRemove(pkId: String) {
        sendPKIdClosed(pkId)
    }
}
