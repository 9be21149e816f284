/*
 * Compares two party activity configs, or two statuses, field by field, returning true only when
 * every listed field is equal; isSameStatus reuses isSameConfig for its nested configInfo.
 */
package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

/**
 * 判断两个配置是否一样
 */
fun PartyActivityConfigInfo.isSameConfig(other: PartyActivityConfigInfo): Boolean {
    // Only these eight fields are compared, so a field added to the config class affects the
    // result only once it is listed here.
    return activityType == other.activityType
            && activityStartupTime == other.activityStartupTime
            && activityDuration == other.activityDuration
            && activityCover == other.activityCover
            && description == other.description
            && topic == other.topic
            && banner == other.banner
            && notifyFans == other.notifyFans
}

/**
 * 判断两个状态是否一样
 */
fun PartyActivityStatusInfo.isSameStatus(other: PartyActivityStatusInfo): Boolean {
    // The && chain stops at the first mismatch. leftSeconds and numSubscribed are included, so two
    // statuses count as different whenever either value changes.
    return activityId == other.activityId
            && configInfo.isSameConfig(other.configInfo)
            && creatorId == other.creatorId
            && numSubscribed == other.numSubscribed
            && relatedRoomId == other.relatedRoomId
            && roomOnline == other.roomOnline
            && leftSeconds == other.leftSeconds
            && subscribed == other.subscribed
            && activityStatus == other.activityStatus
            && creatorUid == other.creatorUid
            && activityCanUpdate == other.activityCanUpdate
}
