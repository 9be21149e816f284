/*
 * Wraps a UserFanInfo so it can stand as a RelationItem.
 */
package app.follow

data class FansItemData(val fansInfo: UserFanInfo) : RelationItem()
