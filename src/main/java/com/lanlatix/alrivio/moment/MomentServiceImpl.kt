package com.lanlatix.alrivio.moment

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.moment.manager.getMomentManager
import app.settings.Result2 as Resource
import momentapi.MomentHttpService
import momentmodel.MomentDetail
import momentmodel.MomentTopic
import app.socket.Response as ApiResponse

class MomentServiceImpl : MomentService {
    /**
     * Created on first use, so building the object does not touch the app's HTTP client.
     */
    private val momentHttpService: MomentHttpService by lazy {
        App.instance.httpClient.createService(MomentHttpService::class.java)
    }

    /**
     * Each call is passed to the moment manager, which owns the actual loading.
     */
    override suspend fun getTopics(): Resource<ApiResponse<MomentTopic>> = getMomentManager().getTopics()

    override suspend fun getTopicList(): Resource<ApiResponse<MomentTopic>> = getMomentManager().getTopicList()

    override suspend fun getMomentDetail(id: Long): Resource<ApiResponse<MomentDetail>> =
        getMomentManager().getMomentDetail(id)

    /**
     * Returns this same object rather than a new one.
     */
    override fun getService(): MomentService = this
}
