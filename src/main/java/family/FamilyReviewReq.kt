/*
 * Request body with a review id, sent under the JSON key id, and a status code; two requests are
 * equal when both ints match.
 */
package family

import com.google.gson.annotations.SerializedName

class FamilyReviewReq(
    @SerializedName("id")
    val reviewId: Int,

    @SerializedName("status")
    val status: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyReviewReq) return false

        if (reviewId != other.reviewId) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: id 5 and status 2 give 5 * 31 + 2 = 157.
        var result = reviewId
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "FamilyReviewReq(id=$reviewId, status=$status)"
    }
}
