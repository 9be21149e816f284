/*
 * Download defaults to the effect-enable setting read at creation.
 */
package resource

import com.lanlatix.frame.download.task.ResType
import com.lanlatix.alrivio.effect.EffectManager

data class ThemeResType(override var download: Boolean = EffectManager.getEffectEnable()) : ResType
