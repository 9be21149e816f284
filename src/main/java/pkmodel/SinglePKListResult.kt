package pkmodel

import com.lanlatix.alrivio.pk.data.SinglePKInfo

/**
 * The ids of the single PKs a room shows, newest first, with the full info of the first one when
 * it was loaded.
 */
data class SinglePKListResult(
    val pkIds: List<String>,
    val pkInfo: SinglePKInfo? = null,
)
