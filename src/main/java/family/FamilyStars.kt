/*
 * Wraps the star list and can build a default set of placeholder stars; equality compares the list
 * element by element in order.
 */
package family

import com.lanlatix.alrivio.R
import resource.drawableUri

class FamilyStars(val starList: List<FamilyStarInfo>) {

    companion object {

        fun getDefault(): FamilyStars {
            val list = arrayListOf<FamilyStarInfo>()
            // Builds one placeholder for each type 1, 2 and 3, with uid 0, contribution 0, the
            // text no name and the URI of the empty-avatar drawable. avatarDynamicUrl stays null,
            // so getAvatarUrl returns that URI.
            for (type in 1..3) {
                list.add(
                    FamilyStarInfo(
                        0L,
                        "no name",
                        R.drawable.family_star_empty_avatar_ic.drawableUri.toString(),
                        0,
                        type
                    )
                )
            }
            return FamilyStars(list)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyStars) return false

        if (starList != other.starList) return false

        return true
    }

    override fun hashCode(): Int {
        return starList.hashCode()
    }

    override fun toString(): String {
        return "FamilyStars(starList=$starList)"
    }
}
