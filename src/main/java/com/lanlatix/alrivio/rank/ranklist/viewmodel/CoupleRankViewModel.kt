/*
 * Fetches couple ranking boards from the rank HTTP service and publishes each board into one of
 * three event LiveData fields: daily, weekly or monthly. Each of the three loaders fixes a rank
 * type code and a time code, then passes them to getCoupleRankList. That method builds the request
 * inside a coroutine on the view model's scope and posts the outcome to the LiveData it was given.
 */
package com.lanlatix.alrivio.rank.ranklist.viewmodel

import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.App
import kotlinx.coroutines.launch
import rankapi.RankHttpService
import rankdata.CoupleRankData
import rankdata.RankQuery
import rankdata.RankRequest
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

class CoupleRankViewModel : BaseViewModel() {

    /**
     * The service is created on first use, so no network setup happens until a board is requested.
     */
    protected val rankHttpService: RankHttpService by lazy {
        App.instance.networkService.createService(RankHttpService::class.java)
    }

    val dailyLiveData = EventLiveDataImpl<CoupleRankData>()

    val weeklyLiveData = EventLiveDataImpl<CoupleRankData>()

    val monthlyLiveData = EventLiveDataImpl<CoupleRankData>()

    /**
     * 加载情侣榜
     *
     * @param range 榜单的范围
     * @param typeRank 榜单的类型
     * @param typeTime 榜单的时间
     * @param selectedTime 对应时间的时间戳
     * @param selectedBoardDate 榜单日期
     * */
    fun getCoupleRankList(range: Int, typeRank: Int,
                          typeTime: Int, selectedTime: Long,
                          selectedBoardDate: String?, liveData: EventLiveDataImpl<CoupleRankData>?) {
        // When liveData is null, the request still runs, but nobody receives the result.
        scope().launch {
            val boardTime = DateFormatter.formatTime(selectedTime)
            val rankQuery = RankQuery(range, typeRank, typeTime)
            val rankRequest = RankRequest(rankQuery, boardTime, selectedBoardDate)
            val resource = rankHttpService.fetchRankList(rankRequest)
            // A Success posts the inner payload, and a Failure posts null. Any other outcome posts
            // nothing, so observers keep whatever they last received.
            if (resource is Resource.Success<ApiResponse<CoupleRankData>>) {
                val result = resource.data.data
                liveData?.postValue(result)
            } else if (resource is Resource.Failure) {
                liveData?.postValue(null)
            }
        }
    }

    fun loadWeeklyCoupleRank(range: Int,
                             rankTime: Long,
                             boardDate: String?) {
        // The daily and weekly boards share type 4 and differ only in the time code, 1 against 3.
        getCoupleRankList(range, 4, 3, rankTime, boardDate, weeklyLiveData)
    }

    fun loadDailyCoupleRank(range: Int,
                            rankTime: Long,
                            boardDate: String?) {
        getCoupleRankList(range, 4, 1, rankTime, boardDate, dailyLiveData)
    }

    fun loadMonthlyCoupleRank(range: Int, rankTime: Long, boardDate: String?) {
        // The monthly board uses the same time code as weekly (3) but type 5.
        getCoupleRankList(range, 5, 3, rankTime, boardDate, monthlyLiveData)
    }
}
