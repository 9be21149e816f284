/*
 * Pairs a punishment reason type with its display text.
 */
package punishment

import com.lanlatix.alrivio.module.superadmin.data.PunishmentReasonType

data class PunishmentReason(
    val type: PunishmentReasonType,
    val text: String
)
