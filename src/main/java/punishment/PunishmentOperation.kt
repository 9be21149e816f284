/*
 * A selectable punishment operation: type, display text and a mutable selected flag.
 */
package punishment

import com.lanlatix.alrivio.module.superadmin.data.PunishmentOperationType

data class PunishmentOperation(
    val type: PunishmentOperationType,
    val text: String,
    var selected: Boolean = false
)
