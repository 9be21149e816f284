package relationitem

import com.lanlatix.alrivio.follow.data.RelationEmptyErrorType

/**
 * The single row a fans or following list shows when it is empty or could not be loaded.
 */
data class RelationEmptyItem(val type: RelationEmptyErrorType) : RelationListItem
