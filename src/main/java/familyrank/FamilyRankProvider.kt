package familyrank

import androidx.lifecycle.LiveData
import app.notify.TopFamilyRoomNotify
import family.FamilyRankRes
import app.settings.Result2

/**
 * The top family room notices and the families' daily rank.
 */
interface FamilyRankProvider {

    val notifyLiveData: LiveData<TopFamilyRoomNotify>

    fun getFamilyDailyRank(date: String, familyId: Long?, topNum: Int?): LiveData<Result2<FamilyRankRes>>
}
