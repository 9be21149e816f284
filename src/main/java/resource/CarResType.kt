/*
 * The download flag defaults to the effect-enable setting read at construction.
 */
package resource

import com.lanlatix.frame.download.task.ResType
import com.lanlatix.alrivio.effect.EffectManager

data class CarResType(override var download: Boolean = EffectManager.getEffectEnable()) : ResType
