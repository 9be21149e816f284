/*
 * Immutable value pairing an index and uid with a MicStatus; equality compares all three.
 */
package galritia

import com.lanlatix.alrivio.zalvovo.data.MicStatus

data class UserMicStatus(
    val index: Int,
    val uid: Long,
    val micStatus: MicStatus
)
