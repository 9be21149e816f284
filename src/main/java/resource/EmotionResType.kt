/*
 * Downloads by default; callers may clear the mutable flag to skip it.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class EmotionResType(override var download: Boolean = true) : ResType
