/*
 * Builds a list of global config type codes for the room, fetches activities for them through the
 * model's operation service, and turns each returned JSON string into an ActivityItem using the
 * model's key-to-class map. The two World Cup config types are requested only when OperationModule
 * enables the entry, and the CP config type is requested only for the room owner. On success the
 * parsed map is pushed into model.activityListMap. Any other result leaves the live data
 * untouched.
 */
package com.lanlatix.alrivio.operation.roomactivity

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.roomactivity.data.WorldCupSupportStatus
import activitydata.ActivityItem
import activitydata.WorldCupActivityItem
import activitylist.ActivityListRequest
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class RoomActivityViewModelRefreshActivitiesClosure(
    val isRoomOwner: Boolean,
    val model: RoomActivityViewModel,
    val roomId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val configTypes = mutableListOf(
            GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value,
            GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value,
            GlobalConfigType.GLOBAL_CP_BOARD_ACTIVITY.value
        )
        // The flag is read once and reused for the request, the status decision and the
        // placeholder entry, so all three agree within one refresh.
        val showWorldCupEntryInRoom = OperationModule.showWorldCupEntryInRoom()
        if (showWorldCupEntryInRoom) {
            configTypes.add(GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value)
            configTypes.add(GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value)
        }
        if (isRoomOwner) {
            configTypes.add(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)
        }
        when (val listResp = model.operationServiceOf().fetchActivities(ActivityListRequest(roomId, configTypes))) {
            is Resource.Success -> {
                val outputMap = mutableMapOf<Int, List<ActivityItem>>()
                // Stays UN_REACH_SUPPORT_TEAM when the response has no support key at all.
                var supportWorldCupTeamStatus = WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM
                listResp.value.data?.activityMap?.forEach { text ->
                    if (showWorldCupEntryInRoom) {
                        if (text.key == GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value) {
                            // Any non-empty string in the support list gives SUPPORTED_TEAM.
                            // Otherwise the presence of the top-8 key decides. For example,
                            // support [""] with a top-8 entry (even an empty list) gives
                            // UN_SUPPORT_TEAM, and with no top-8 key it gives
                            // UN_REACH_SUPPORT_TEAM.
                            supportWorldCupTeamStatus = if (text.value.any { it.isNotEmpty() }) {
                                WorldCupSupportStatus.SUPPORTED_TEAM
                            } else {
                                if (listResp.value.data?.activityMap?.get(GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value) == null) {
                                    WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM
                                } else {
                                    WorldCupSupportStatus.UN_SUPPORT_TEAM
                                }
                            }
                        }
                    }
                    // Keys with no class in configTypeMapOf are dropped. Strings whose parsed
                    // value is not an ActivityItem are skipped by mapNotNull, so a key can end up
                    // mapped to an empty list.
                    model.configTypeMapOf()[text.key]?.let { clz ->
                        outputMap[text.key] = text.value.mapNotNull { it.fromJson(clz) as? ActivityItem }
                    }
                }
                // Unless a team is supported, this overwrites whatever was parsed for the support
                // key with one WorldCupActivityItem carrying the status.
                if (showWorldCupEntryInRoom && supportWorldCupTeamStatus != WorldCupSupportStatus.SUPPORTED_TEAM) {
                    outputMap[GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value] = listOf(WorldCupActivityItem(supportStatus = supportWorldCupTeamStatus))
                }
                // If the response data or its activityMap is null, an empty map is published.
                model.updateLiveData(model.activityListMap, outputMap)
            }
            else -> {}
        }
    }
}
