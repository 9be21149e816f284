/*
 * Helpers that look up mic-mode entries by key in a string-keyed map and compare two mode infos.
 */
package app.notify

import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo

/**
 * 获取房间的模式信息
 */
fun Map<String,RoomMicModeInfo>.getModeInfo():RoomMicModeInfo?{
    // Returns null when the map has no "mode" key; getLayoutInfo does the same for "layout".
    return this["mode"]
}

fun Map<String,RoomMicModeInfo>.getLayoutInfo():RoomMicModeInfo?{
    return this["layout"]
}
/**
 * 判断是否相同的房间并且麦位模式是否相同
 */
fun isSameMicMode(micModeInfo1: RoomMicModeInfo?,micModeInfo2:RoomMicModeInfo?):Boolean{
    // Two nulls are equal. If only one is null, its safe calls yield null, so it matches only when
    // the other's roomId, micMode and videoInfo are all null too.
    if (micModeInfo1==null && micModeInfo2==null){
        return true
    }
    return micModeInfo1?.roomId==micModeInfo2?.roomId
            && micModeInfo1?.micMode==micModeInfo2?.micMode &&
            micModeInfo1?.videoInfo==micModeInfo2?.videoInfo
}
