/*
 * Downloads by default; the flag ignores the effect-enable setting.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class RoomMusicResType(override var download: Boolean = true) : ResType
