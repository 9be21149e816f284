package listener

import com.lanlatix.alrivio.family.data.FamilyMedal
import model.OperateItem

/**
 * Taps on a family's rows: a medal opens its dialog.
 */
interface FamilyClickListener {

    fun onFamilyMedalClick(item: FamilyMedal) {}

    fun onFamilyClick(familyId: Long) {}

    fun onOperateItemClick(item: OperateItem) {}
}
