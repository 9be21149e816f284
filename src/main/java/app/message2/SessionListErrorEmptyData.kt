/*
 * Session list entry for an error or empty state of a given type.
 */
package app.message2

import com.lanlatix.alrivio.module.message.data.SessionListErrorEmptyType

data class SessionListErrorEmptyData(
    val type: SessionListErrorEmptyType
) : ItemDiffer() {

    override fun areItemsTheSame(newItem: ItemDiffer): Boolean {
        return this.type == (newItem as? SessionListErrorEmptyData)?.type
    }

    /**
     * Data-class equality compares only type, so this agrees with areItemsTheSame for items of the
     * same class.
     */
    override fun areContentsTheSame(newItem: ItemDiffer): Boolean {
        return this == newItem
    }

}
