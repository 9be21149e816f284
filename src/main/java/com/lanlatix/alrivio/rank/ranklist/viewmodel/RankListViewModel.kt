/*
 * Loads a general ranking list and fills each entry with profile data and, for range 1,
 * contribution values. It then publishes a single RankListResult through rankLiveData. The ranking
 * request finishes first, and the profile and contribution lookups then run concurrently before
 * the entries are merged. A separate method returns a fresh LiveData for a one-off user profile
 * lookup.
 */
package com.lanlatix.alrivio.rank.ranklist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import rankapi.RankHttpService
import rankdata.CoupleRankData
import rankdata.RankListResult
import rankdata.RankListResultMapper
import rankdata.RankQuery
import rankdata.RankRequest
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

class RankListViewModel : BaseViewModel() {

    val rankLiveData : LiveData<RankListResult> = MutableLiveData()

    protected val rankHttpService: RankHttpService by lazy {
        App.instance.networkService.createService(RankHttpService::class.java)
    }

    fun getRankList(range: Int, type: Int, time: Int, boardTimestamp: Long, boardDate: String?) {
        scope().launch {
            val boardTime = DateFormatter.formatTime(boardTimestamp)
            val rankRequest = RankRequest(RankQuery(range, type, time), boardTime, boardDate)
            val rankList = rankHttpService.fetchRankList(rankRequest)
            Logger.logResource("tag_rank", "getRankList, range:$range, type:$type, time:$time, boardTime:$boardTime, boardDate:$boardDate", rankList)
            if (rankList is Resource.Success<ApiResponse<CoupleRankData>>) {
                val result = rankList.data.data
                // A successful response with no payload publishes an empty list and ends the
                // coroutine, so observers never see a missing result.
                result ?: run {
                    val empty = RankListResult(ArrayList())
                    rankLiveData.send(empty)
                    return@launch
                }
                val list = result.rankList
                val size = list.size
                // 异步从服务器获取这些人的信息
                val toFetchUidList = ArrayList<Long>()
                val me = result.myRank
                val meUid = me?.uid
                // The caller's own uid is queued first, then every listed uid. toSet drops the
                // duplicate when the caller also appears in the list.
                me?.uid?.let { toFetchUidList.add(it) }
                toFetchUidList.addAll(list.map { it.uid })
                // Both lookups start before either is awaited, so they overlap. The contribution
                // lookup runs only when range is 1; for any other range, every entry gets a
                // contribution of 0.
                val userInfoMapDef = async {
                    ProfileManager.getUsersInfo(toFetchUidList.toSet(), true)
                }
                val contribution = if (range == 1) {
                    async { ProfileManager.getContributionMap(toFetchUidList.toSet()) }
                } else {
                    null
                }
                val userInfoResult = userInfoMapDef.await()
                val contributionResult = contribution?.await()
                val rankUserMap = LinkedHashMap<Long, UserInfo>()
                val rankValueMap = LinkedHashMap<Long, Long>()
                // If a lookup fails, its map stays empty. Entries are still published, with
                // userInfo set to null or a contribution of 0.
                if (userInfoResult is Resource.Success) {
                    rankUserMap.putAll(userInfoResult.data)
                }
                if (contributionResult is Resource.Success) {
                    rankValueMap.putAll(contributionResult.data)
                }
                // Each entry's rank is rewritten from its position in the list, so the third entry
                // gets rank 3 whatever the server sent. If the caller's uid matches an entry,
                // myRank takes that position; otherwise myRank keeps the server's rank.
                for (index in 0 until size) {
                    val rankUser = list[index]
                    rankUser.userInfo = rankUserMap[rankUser.uid]
                    rankUser.rank = index + 1
                    rankUser.contributionValue = rankValueMap[rankUser.uid] ?: 0L
                    if (rankUser.uid == result.myRank?.uid) {
                        result.myRank?.rank = rankUser.rank
                    }
                }
                meUid?.let {
                    result.myRank?.userInfo = rankUserMap[it]
                }
                val finalResult = RankListResultMapper.map(result)
                rankLiveData.send(finalResult)
            } else if (rankList is Resource.Failure) {
                // On failure the previously published list is re-sent with isSuccess set to false.
                // The screen can then flag the error without clearing what it already shows.
                val list = rankLiveData.value?.list ?: ArrayList()
                val emptyResult = RankListResult(list)
                emptyResult.isSuccess = false
                rankLiveData.send(emptyResult)
            }
        }
    }

    /**
     * Each call returns a new LiveData that receives exactly one result, success or failure, from
     * the profile lookup.
     */
    fun getUserInfo(uid: Long): LiveData<Resource<UserInfo>> {
        val liveData = MutableLiveData2<Resource<UserInfo>>()
        scope().launch {
            val result = ProfileManager.getUserInfo(uid)
            liveData.send(result)
        }
        return liveData
    }
}
