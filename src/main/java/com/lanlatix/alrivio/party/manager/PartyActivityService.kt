/*
 * Declares the party requests as suspending calls. Each one returns a Result2 that wraps the
 * server's Response, except getOfficialConfig, which wraps ActivityTypeResponse directly.
 * getCachedOfficialConfig is the only member that does not suspend, so it answers at once from
 * whatever is held, with no request.
 */
package com.lanlatix.alrivio.party.manager

import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import partyactivity.ActivityDetail
import partyactivity.ActivityListResult
import partyactivity.ActivityTypeResponse
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

/**
 * The party requests: parties' states and lists, creating, editing, closing and subscribing, and
 * the official config.
 */
interface PartyActivityService {

    /**
     * Both status lookups answer with the same PartyActivityStatusInfo. This one is keyed by the
     * party's id; getRoomActivityStatus is keyed by the room's id.
     */
    suspend fun getActivityStatus(activityId: Long): Resource2<ApiResponse<PartyActivityStatusInfo>>

    suspend fun getRoomActivityStatus(roomId: Long): Resource2<ApiResponse<PartyActivityStatusInfo>>

    /**
     * One call covers both directions, and subscribe chooses subscribe or unsubscribe.
     */
    suspend fun setActivitySubscription(activityId: Long, subscribe: Boolean): Resource2<ApiResponse<Any>>

    suspend fun getActivityDetail(activityId: Long): Resource2<ApiResponse<ActivityDetail>>

    suspend fun getActivityList(): Resource2<ApiResponse<ActivityListResult>>

    suspend fun getActivityStatusList(type: Int): Resource2<ApiResponse<List<PartyActivityStatusInfo>>>

    /**
     * createActivity and updateActivity take the same PartyActivityConfigInfo; an update also
     * needs the id of the party it changes.
     */
    suspend fun updateActivity(activityId: Long, info: PartyActivityConfigInfo): Resource2<ApiResponse<Any>>

    suspend fun updateActivityStatus(activityId: Long, enable: Boolean): Resource2<ApiResponse<Boolean>>

    suspend fun createActivity(info: PartyActivityConfigInfo): Resource2<ApiResponse<Any>>

    suspend fun cancelActivity(activityId: Long): Resource2<ApiResponse<Boolean>>

    suspend fun getOfficialConfig(useCache: Boolean): Resource2<ActivityTypeResponse>

    fun getCachedOfficialConfig(): ActivityTypeResponse?
}
