/*
 * Holds a room's team PK for its setup sheet and for the PkViewModel contract. Fetch, start and
 * end each call the team PK HTTP service in the view model's scope and return a fresh LiveData
 * carrying the raw result. On success, updatePkInfo rewrites the shared state before that result
 * is published. The shared state is pkInfo, kept only while a PK is in progress, plus the team,
 * MVP and start or end notices exposed through the PkViewModel getters.
 */
package com.lanlatix.alrivio.pk.galdeto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.pk.PKServiceImpl
import com.lanlatix.alrivio.pk.data.PKStatus
import com.lanlatix.alrivio.pk.data.PKTeam
import com.lanlatix.alrivio.pk.galdeto.data.GaldeToInfo
import com.lanlatix.alrivio.pk.galdeto.data.SetupGaldeToRequest
import com.lanlatix.alrivio.pk.galdeto.http.GaldeToHttpService
import com.lanlatix.alrivio.pk.viewmodel.PkViewModel
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import roomdata.RoomIdRequest
import app.settings.Result2 as Resource2

/**
 * The team PK of a room for its setup screen and its seats: its state, starting one and ending the
 * one that runs.
 */
class GaldeToViewModel : BaseViewModel(), PkViewModel {

    private val httpService: GaldeToHttpService by lazy {
        App.instance.networkService.createService(GaldeToHttpService::class.java)
    }

    /** The room's team PK as last answered; null when none runs. */
    val pkInfo: LiveData<GaldeToInfo?> = MutableLiveData()

    private val pkStartNotify = MutableLiveData<PKStatus>()
    private val pkEndNotify = MutableLiveData<PKStatus>()
    private val ownerTeam = MutableLiveData<PKTeam>()
    private val superMicTeam = MutableLiveData<PKTeam>()
    private val mvpUid = MutableLiveData<Long>()

    override fun getPkStartNotify(): LiveData<PKStatus> = pkStartNotify

    override fun getPkEndNotify(): LiveData<PKStatus> = pkEndNotify

    override fun getOwnerTeam(): LiveData<PKTeam> = ownerTeam

    override fun getSuperMicTeam(): LiveData<PKTeam> = superMicTeam

    override fun getMvpUid(): LiveData<Long> = mvpUid

    /**
     * Reads only the cached answer, never the server. updatePkInfo stores either info whose status
     * maps to IN_PROGRESS or null.
     */
    fun isPkStarted(): Boolean = PKStatus.fromStatus(pkInfo.value?.status) == PKStatus.IN_PROGRESS

    fun fetchPkInfo(roomId: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            val result = httpService.fetchGaldeToInfo(RoomIdRequest(roomId))
            // result.data.data is the payload and may be null when no team PK runs. A failure
            // leaves the cached state as it was.
            if (result is Resource2.Success) updatePkInfo(result.data.data)
            updateLiveData(liveData, result)
        }
        return liveData
    }

    /** [duration] in milliseconds; the server takes seconds. */
    fun setupPK(roomId: Long, duration: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            // Integer division truncates: 600000 ms becomes 600 seconds, and 1500 ms would become
            // 1.
            val result = httpService.setupGaldeTo(SetupGaldeToRequest(roomId, duration / 1000))
            if (result is Resource2.Success) updatePkInfo(result.data.data)
            updateLiveData(liveData, result)
        }
        return liveData
    }

    fun cancelPK(roomId: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            val result = httpService.cancelGaldeTo(RoomIdRequest(roomId))
            if (result is Resource2.Success) updatePkInfo(result.data.data)
            updateLiveData(liveData, result)
        }
        return liveData
    }

    private fun updatePkInfo(info: GaldeToInfo?) {
        // Read before pkInfo is overwritten so the change between answers can be detected.
        val wasStarted = isPkStarted()
        // Any status other than in progress counts as no PK, for example an ended PK returned by
        // cancel.
        val running = info?.takeIf { PKStatus.fromStatus(it.status) == PKStatus.IN_PROGRESS }
        updateLiveData(pkInfo, running)
        (PKModule.service as? PKServiceImpl)?.updateTeamPk(running)
        if (running != null) {
            // Both team fields are set to Neither on every answer that shows a running PK.
            updateLiveData(ownerTeam, PKTeam.Neither)
            updateLiveData(superMicTeam, PKTeam.Neither)
            updateLiveData(mvpUid, running.mvpUid)
            // Sent only on the step from not running to running, so repeated fetches of a running
            // PK raise it once.
            if (!wasStarted) updateLiveData(pkStartNotify, PKStatus.IN_PROGRESS)
        } else if (wasStarted) {
            // Sent only when a running PK is replaced by none, for example when cancel answers an
            // ended status. An answer of none while none was cached sends nothing.
            updateLiveData(pkEndNotify, PKStatus.END)
        }
    }
}
