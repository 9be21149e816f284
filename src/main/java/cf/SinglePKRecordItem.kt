package cf

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.pk.data.SinglePKInfo

/**
 * A row of the single PK record list.
 */
data class SinglePKRecordItem(val info: SinglePKInfo) : DiffableItem
