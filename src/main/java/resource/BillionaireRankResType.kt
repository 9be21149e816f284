/*
 * The download flag defaults to the effect setting when constructed without an argument; toString
 * prints it under a fixed label.
 */
package resource

import com.lanlatix.frame.download.task.ResType
import com.lanlatix.alrivio.effect.EffectManager

data class BillionaireRankResType(override var download: Boolean = EffectManager.getEffectEnable()) : ResType {
    override fun toString(): String {
        return "BillionaireRankType(download=$download)"
    }
}
