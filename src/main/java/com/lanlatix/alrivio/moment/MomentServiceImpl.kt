/*
 * Implements the moment service contract by sending the message count, follow count and per-user
 * status queries to the moment manager. Every other interface member is delegated to the object
 * MomentModule.createService() returns.
 */
package com.lanlatix.alrivio.moment

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.moment.manager.getMomentManager
import com.lanlatix.alrivio.module.moment.IMomentService
import com.lanlatix.alrivio.module.moment.MomentModule
import app.settings.Result2 as Resource
import xc.MomentHttpService
import app.moment.ProfileMoments as MomentDetail
import app.moment.MomentMsgCount as MomentTopic
import app.socket.Response as ApiResponse

class MomentServiceImpl : IMomentService by MomentModule.createService() {
    private val momentHttpService: MomentHttpService by lazy {
        App.instance.networkService.createService(MomentHttpService::class.java)
    }

    override suspend fun getMsgCount(): Resource<ApiResponse<MomentTopic>> = getMomentManager().getTopics()

    override suspend fun getFollowMsgCount(): Resource<ApiResponse<MomentTopic>> = getMomentManager().getTopicList()

    override suspend fun getMomentStatus(uid: Long): Resource<ApiResponse<MomentDetail>> =
        getMomentManager().getMomentStatus(uid)

    /**
     * Returns this instance, not the delegate, so callers who reach the service through this
     * property get the manager-backed overrides above.
     */
    override val service: IMomentService
        get() = this
}
