/*
 * Wraps a UserFollowingInfo so it can stand as a RelationItem.
 */
package app.follow

data class FollowItemData(val followInfo: UserFollowingInfo) : RelationItem()
