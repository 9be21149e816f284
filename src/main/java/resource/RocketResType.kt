/*
 * Download starts true unless a caller passes or sets false.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class RocketResType(override var download: Boolean = true) : ResType
