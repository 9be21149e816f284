/*
 * Download defaults to the effect setting; callers can override it later.
 */
package resource

import com.lanlatix.frame.download.task.ResType
import com.lanlatix.alrivio.effect.EffectManager

data class ProfileMusicResType(override var download: Boolean = EffectManager.getEffectEnable()) : ResType
