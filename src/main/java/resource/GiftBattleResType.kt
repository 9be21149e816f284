/*
 * Downloads by default, regardless of the effect setting; the flag is mutable.
 */
package resource

import com.lanlatix.frame.download.task.ResType

data class GiftBattleResType(override var download: Boolean = true) : ResType
