/*
 * Contract for couple data: a live set of ids, live notification info, and per-uid lookups whose
 * answers arrive as LiveData, some wrapped in Result2.
 */
package couple

import androidx.lifecycle.LiveData
import app.couple.CoupleBaseUserInfo
import app.couple.CoupleUserInfo
import app.couple.SendBackpackItemNotify
import app.settings.Result2
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.IntimacyStatus

interface CoupleViewModel {
    val coupleUids: LiveData<Set<Long>>
    val coupleInfo: LiveData<SendBackpackItemNotify>

    /**
     * filter defaults to true, so callers that omit it get the filtered map.
     */
    fun getCp(uids: List<Long>, filter: Boolean = true): LiveData<Map<Long, CoupleBaseUserInfo>>
    fun getCoupleRoomInfo(uid: Long): LiveData<Result2<CoupleUserInfo>>
    /**
     * Unlike the other lookups, this returns nothing to the caller.
     */
    fun getIntimacyInfo(uid: Long, intimacyId: CoupleType? = null, status: IntimacyStatus)
    fun getCoupleCpState(uid: Long, owner: CoupleType): LiveData<Result2<Any>>

}
