/*
 * Loads one ranking board and publishes it through rankList. getRankList formats the timestamps,
 * requests the board, looks up profiles for the members' uids, attaches each profile and a 1-based
 * rank to its member, and then sends the list. A failed request or a missing payload or member
 * list ends the coroutine without sending, so observers keep the previous list.
 */
package com.lanlatix.alrivio.rank.rankdialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rankapi.RankHttpService
import rankdata.CoupleMember
import rankdata.RankQuery
import rankdata.RankRequest
import app.settings.Result2 as Resource

class RankTop5ViewModel : BaseViewModel() {

    private val rankHttpService by lazy { App.instance.networkService.createService(RankHttpService::class.java) }

    //榜单数据
    val rankList: LiveData<List<CoupleMember>> = MutableLiveData()

    fun getRankList(range: Int, type: Int, time: Int, boardTimestamp: Long, boardDateTimestamp: Long) {
        scope().launch {
            // boardTimestamp is formatted as a time and boardDateTimestamp as a date, and both go
            // into the request.
            val boardTime = DateFormatter.formatTime(boardTimestamp)
            val boardDate = DateFormatter.formatDate(boardDateTimestamp)
            val resource = rankHttpService.fetchRank(RankRequest(RankQuery(range, type, time), boardTime, boardDate))
            if (resource !is Resource.Success) return@launch
            val response = resource.data.data ?: return@launch
            val members = response.members ?: return@launch
            val userIds = mutableListOf<Long>()
            // Duplicate uids collapse when the list becomes a set, so each profile is requested
            // once.
            userIds.addAll(members.map { item -> item.uid })
            val userInfoMapDef = async {
                ProfileManager.getUsersInfo(userIds.toSet(), true)
            }
            val userInfoMap = mutableMapOf<Long, UserInfo>()
            // A failed profile lookup leaves the map empty, so the members are still published,
            // each with null userInfo.
            when (val userResource = userInfoMapDef.await()) {
                is Resource.Success -> userInfoMap.putAll(userResource.data)
                else -> {}
            }
            members.forEachIndexed { index, coupleMember ->
                coupleMember.userInfo = userInfoMap[coupleMember.uid]
                // Ranks follow the server's order: the first member gets rank 1 and the third gets
                // rank 3.
                coupleMember.rank = index + 1
            }
            rankList.send(members)
        }
    }
}
