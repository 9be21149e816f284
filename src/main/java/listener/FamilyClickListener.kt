package listener

import com.lanlatix.alrivio.family.data.FamilyMedal
import family.FamilyApplyRecord
import model.OperateItem
import family.FamilyContributionInfo

/**
 * Taps on a family's rows: a medal opens its dialog; the owner agrees to or refuses an application to join.
 */
interface FamilyClickListener {

    fun onFamilyMedalClick(item: FamilyMedal) {}

    fun onAgreeFamilyJoinApplyClick(record: FamilyApplyRecord) {}

    fun onRejectFamilyJoinApplyClick(record: FamilyApplyRecord) {}
    fun onFamilyClick(familyId: Long) {}

    fun onOperateItemClick(item: OperateItem) {}

    fun onMemberMoreClick(contributionInfo: FamilyContributionInfo) {}
}
