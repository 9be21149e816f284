/*
 * Field-by-field sameness checks for fan and following entries; each item check delegates to its
 * info check.
 */
package app.follow

fun FansItemData.isSameFansItem(other: FansItemData): Boolean = fansInfo.isSameFansInfo(other.fansInfo)

fun FollowItemData.isSameFollowItem(other: FollowItemData): Boolean = followInfo.isSameFollowInfo(other.followInfo)

fun UserFanInfo.isSameFansInfo(other: UserFanInfo): Boolean {
    // Compares these five fields with ==, and any other field is ignored.
    return this.followTime == other.followTime
            && this.isNew == other.isNew
            && this.name == other.name
            && this.uid == other.uid
            && this.avatarUrl == other.avatarUrl
}

fun UserFollowingInfo.isSameFollowInfo(other: UserFollowingInfo): Boolean {
    // Same as the fan check minus isNew, which is not compared here.
    return this.followTime == other.followTime
            && this.name == other.name
            && this.uid == other.uid
            && this.avatarUrl == other.avatarUrl
}
