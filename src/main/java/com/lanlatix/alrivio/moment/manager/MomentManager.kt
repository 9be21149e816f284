package com.lanlatix.alrivio.moment.manager

import app.settings.Result2
import app.moment.MomentMsgCount
import app.socket.Response
import com.lanlatix.alrivio.App
import momentcallback.MomentListener
import momentdata.MomentDetailItem
import momentdata.PublishMomentRequest
import app.moment.ProfileMoments
import xc.MomentStatusRequest
import xc.MomentHttpService
import java.util.concurrent.CopyOnWriteArrayList

private val sharedMomentManager by lazy { MomentManager() }

fun getMomentManager(): MomentManager = sharedMomentManager

/**
 * Publishes moments and tells the open moment lists when one was published.
 */
class MomentManager {

    private val listeners = CopyOnWriteArrayList<MomentListener>()

    private val momentHttpService: MomentHttpService by lazy {
        App.instance.networkService.createService(MomentHttpService::class.java)
    }

    fun addListener(listener: MomentListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: MomentListener) {
        listeners.remove(listener)
    }

    suspend fun publishMoment(request: PublishMomentRequest): Result2<Response<MomentDetailItem>> {
        val result = momentHttpService.publishMoment(request)
        if (result is Result2.Success) {
            listeners.forEach { it.onMomentPublished() }
        }
        return result
    }

    /**
     * How many likes and comments on the user's moments and answers to the user's comments came
     * since the user last read the notices.
     */
    suspend fun getTopics(): Result2<Response<MomentMsgCount>> = momentHttpService.getMsgCount()

    /**
     * How many moments the followed users published since the user last read the follow feed.
     */
    suspend fun getTopicList(): Result2<Response<MomentMsgCount>> = momentHttpService.getFollowMsgCount()

    /** How many moments of the user the reader may see, with the newest one's text and photos (the profile's row). */
    suspend fun getMomentStatus(uid: Long): Result2<Response<ProfileMoments>> = momentHttpService.getMomentStatus(MomentStatusRequest(uid))
}
