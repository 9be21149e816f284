package momentdata

import com.google.gson.annotations.SerializedName

/**
 * A moment's like count after a like or unlike, with the row and the state the tap asked for.
 */
class MomentLikeUpdate(
    @SerializedName("likeCount")
    var likeCount: Long = 0,
) {
    @Transient
    var position: Int = -1

    @Transient
    var isLike: Boolean = false
}
