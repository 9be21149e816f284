/*
 * Adds each uid as a room admin in list order, keeps only the successful ones, then posts the
 * collected list to the live data.
 */
package com.lanlatix.alrivio.room.member.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.toCollection

internal class RoomMemberViewModelAddRoomAdminsClosure(
    private val uidList: List<Long>,
    private val resultList: ArrayList<Long>,
    private val model: RoomMemberViewModel,
    private val liveData: MutableLiveData2<List<Long>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failed uids become null and are dropped, so for uids 1, 2, 3 with 2 failing, 1 and 3 are
        // appended to resultList after any existing entries.
        AdminUidFlow(uidList.asFlow(), model).filterNotNull().toCollection(resultList)
        model.postLiveValue(liveData, resultList)
    }
}
