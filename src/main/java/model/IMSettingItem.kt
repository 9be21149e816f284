package model

import com.lanlatix.alrivio.setting.data.IMSettingType

/**
 * One row of the message settings: the kind of message and whether it is accepted.
 */
data class IMSettingItem(val type: IMSettingType, val enabled: Boolean)
