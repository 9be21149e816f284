/*
 * A relation-list entry, as a RelationItem subtype, that carries which empty or error state to
 * show.
 */
package app.follow

import com.lanlatix.alrivio.module.follow.data.RelationEmptyErrorType

data class RelationEmptyErrorItem(val type: RelationEmptyErrorType) : RelationItem() {

    override fun toString(): String {
        return "RelationEmptyErrorItemData(type=$type)"
    }
}
