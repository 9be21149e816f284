/*
 * Describes the placeholder for an empty family list: an image resource and a title resource.
 * These default to the common empty-record icon and the empty-list text.
 */
package family

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatix.alrivio.R

/**
 * 家族無資料項目
 */
class FamilyEmptyListItem(@DrawableRes val errorEmptyResId: Int = R.drawable.commonui_record_empty_ic,
                          @StringRes val titleResId: Int = R.string.commonui_list_empty) {

    /**
     * Two placeholders match only when both resource ids match, so one with a custom title is not
     * equal to the default.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyEmptyListItem) return false

        if (errorEmptyResId != other.errorEmptyResId) return false
        if (titleResId != other.titleResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorEmptyResId
        result = 31 * result + titleResId
        return result
    }

    override fun toString(): String {
        return "FamilyEmptyListItem(errorEmptyResId=$errorEmptyResId, titleResId=$titleResId)"
    }


}
