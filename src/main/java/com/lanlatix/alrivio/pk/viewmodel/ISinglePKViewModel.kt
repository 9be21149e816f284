package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2 as Resource2
import com.lanlatix.alrivio.pk.data.MySinglePKResult
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import pkmodel.SinglePKConfig
import pkmodel.SinglePKListResult
import pknotify.SinglePKLevelNotify

/**
 * The single PK view model as screens outside the PK area see it.
 */
interface ISinglePKViewModel {

    /**
     * The latest state of the PK the room shows.
     */
    fun getSinglePKInfo(): LiveData<com.lanlatix.alrivio.pk.data.SinglePKInfo>

    /**
     * Each single PK that reached a new level, for its headline.
     */
    fun getSinglePKLevelNotify(): LiveData<SinglePKLevelNotify>

    /**
     * A PK the current user started, now matching.
     */
    fun pkCreated(): LiveData<SinglePKInfo>

    /**
     * The latest state of any PK.
     */
    fun pkInfoUpdated(): LiveData<SinglePKInfo>

    /**
     * PKs that were cancelled or that every invitee rejected.
     */
    fun pkRemoved(): LiveData<String>

    /**
     * PKs whose panel should be taken away.
     */
    fun pkClosed(): LiveData<String>

    /**
     * PKs whose panel has drawn their final state, for the room's result dialog.
     */
    fun pkEnded(): LiveData<SinglePKInfo>

    /**
     * The current room's PK.
     */
    fun currentPKInfo(): LiveData<SinglePKInfo>

    /**
     * Fetches the PK of room [roomId]; the room's listeners hear it too.
     */
    fun getRoomSinglePK(roomId: Long): LiveData<Resource2<SinglePKInfo>>

    /**
     * PKs whose panel was opened again from its float view; the room reloads its PK list.
     */
    fun pkListRefresh(): LiveData<String>

    /**
     * PKs whose panel was minimized to its float view.
     */
    fun hidePanel(): LiveData<String>

    /**
     * The PKs the room shows, loaded after [delay] ms.
     */
    fun loadSinglePKList(delay: Long): LiveData<Resource2<SinglePKListResult>>

    /**
     * Same as [loadSinglePKList].
     */
    fun getStatusLiveData(delay: Long): LiveData<Resource2<SinglePKListResult>> = loadSinglePKList(delay)

    /**
     * The current user's single PK settings, which say whether the guide to opening a PK shows.
     */
    fun checkPKOpenGuide(): LiveData<Resource2<SinglePKConfig>>

    /**
     * The cached url of the result dialog's background for [result].
     */
    fun getPKResultBgUrl(result: MySinglePKResult): LiveData<Resource2<String>>
}
