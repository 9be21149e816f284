package familyapi

import androidx.lifecycle.LiveData
import family.FamilyInfo
import partyactivity.ActivityListResult
import roomdata.RoomListItem
import app.settings.Result2 as Resource

/**
 * A family's information, rooms and activities for the family screens, and the count of join applications
 * waiting for the owner.
 */
interface IFamilyInfoViewModel {

    fun getFamilyInfo(familyId: Long, attrs: List<Int>): LiveData<Resource<FamilyInfo>>

    fun getFamilyRooms(familyId: Long): LiveData<List<RoomListItem>>

    fun setFamilyInfo(family: FamilyInfo)

    fun getApplyJoinFamilyUnHandleNumData(): LiveData<Int?>

    fun getApplyJoinFamilyUnHandleNum()

    fun getFamilyActivity(familyId: Long): LiveData<Resource<ActivityListResult>>
}
