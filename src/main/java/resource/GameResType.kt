/*
 * Resource type whose download flag starts true and stays mutable.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class GameResType(override var download: Boolean = true) : ResType
