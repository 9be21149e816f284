/*
 * Resource type that downloads by default; the flag remains mutable.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class WebResType(override var download: Boolean = true) : ResType
