/*
 * Resource type that downloads by default; the flag can be changed.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class RedPacketResType(override var download: Boolean = true) : ResType
