package coupleutil

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.data.CoupleType

/**
 * Display texts of intimacy types and couple levels.
 */
object CoupleTypeText {
    /** "Couple" or "Friend". */
    fun getText(type: CoupleType): String = when (type) {
        CoupleType.Couple -> ResourceUtils.getString(R.string.couple_couple)
        CoupleType.Friend -> ResourceUtils.getString(R.string.couple_friend)
    }

    /** The name of intimacy type [type]; empty for a type the app does not know. */
    fun getIntimacyTitle(type: Int): String = CoupleType.fromType(type)?.let { getText(it) } ?: ""

    /** The name of couple level [level], e.g. "Lv.3". */
    fun getCpName(level: Int): String = ResourceUtils.getString(R.string.couple_level_name, level)

    /** The intimacy type's name with the level's, e.g. "Couple Lv.3". */
    fun getCpDesc(level: Int, type: Int): String = "${getIntimacyTitle(type)} ${getCpName(level)}"
}
