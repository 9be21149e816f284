/*
 * Resource type that downloads by default; the mutable flag can turn it off.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class DefaultResType(override var download: Boolean = true) : ResType
