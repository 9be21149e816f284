package listener

import com.lanlatix.alrivio.family.data.FamilyMedal

/**
 * Taps on a family's rows: a medal opens its dialog.
 */
interface FamilyClickListener {

    fun onFamilyMedalClick(item: FamilyMedal) {}

    fun onFamilyClick(familyId: Long) {}
}
