/*
 * Share list entry for an empty or error state, told apart only by its ShareUserEmptyErrorType.
 */
package share.item

import com.lanlatix.alrivio.module.share.data.ShareUserEmptyErrorType

data class ShareToFriendsEmptyErrorItemData(
    val type: ShareUserEmptyErrorType
) : ShareItem {
    /**
     * Matches only another entry of this class with an equal type.
     */
    override fun isSameItem(newItem: ShareItem): Boolean {
        return newItem is ShareToFriendsEmptyErrorItemData && this.type == newItem.type
    }
}
