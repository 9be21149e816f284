/*
 * Declares room operations as LiveData streams. Fetches return Result2-wrapped results, some
 * getters expose plain observable state, and commands such as muting or removal return nothing.
 */
package roomdata

import androidx.lifecycle.LiveData
import app.activity.ActivityInfo
import app.activity.CPActivityInfo
import app.activity.CpRankingInfo
import app.activity.WorldCupActivityInfo
import app.activity.WorldCupBannerInfo
import app.settings.Result2

interface RoomDataSource {

    /**
     * Pages by page number and page size, unlike the offset-and-limit calls below.
     */
    fun fetchRoomList(page: Long, pageSize: Long): LiveData<Result2<CPActivityInfo>>
    fun getRoomInfo(): LiveData<CPActivityInfo>

    fun setMuted(roomId: Long, isMuted: Boolean)

    /**
     * Pages by offset and limit, and results arrive untyped as Any.
     */
    fun getMemberTimeline(offset: Long, limit: Long): LiveData<Result2<Any>>

    fun removeUser(roomId: Long)

    fun fetchMembers(offset: Long, limit: Long): LiveData<Result2<Any>>

    fun getSoundList(): LiveData<Result2<CpRankingInfo>>

    fun requestSound(roomId: WorldCupActivityInfo, isSelected: Boolean): LiveData<WorldCupBannerInfo>


    /**
     * Each Int key maps to a list of ActivityInfo entries.
     */
    fun getSeatMap(): LiveData<Map<Int, List<ActivityInfo>>>

    /**
     * Emits a Long paired with a Boolean.
     */
    fun getMicStatus(): LiveData<Pair<Long, Boolean>>
}
