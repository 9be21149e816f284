package roomproto

import com.lanlatix.alrivio.room.data.MicModeKey
import com.lanlatix.alrivio.room.data.RoomMicModeInfo

/**
 * The room mode entry of a join's mic mode map (keyed by [MicModeKey]).
 */
fun parseMicModeInfo(micModeInfo: Map<String, Any?>): RoomMicModeInfo? =
    micModeInfo[MicModeKey.MODE.key] as? RoomMicModeInfo

/**
 * The seat layout entry of a join's mic mode map (keyed by [MicModeKey]).
 */
fun parseMicLayout(micModeInfo: Map<String, Any?>): RoomMicModeInfo? =
    micModeInfo[MicModeKey.LAYOUT.key] as? RoomMicModeInfo
