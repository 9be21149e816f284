package coupledata

import com.lanlatix.alrivio.couple.data.CoupleType

/**
 * One row of the invite-type choice; [isSelected] changes as the user taps the rows.
 */
data class InviteTypeItem(
    val type: CoupleType,
    var isSelected: Boolean,
)
