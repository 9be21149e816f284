/*
 * Fetches family season data through a lazily built HTTP service and hands each result back as
 * LiveData of Resource2. Each fetch makes a new LiveData, launches a coroutine in getScope() and
 * returns right away, so the value arrives later. A null data field in a successful body becomes a
 * CommonDataNullError failure, and transport errors go through ErrorMapper. Only the season config
 * is shared state: getSeasonConfig reads seasonConfigLiveData first and writes it again after
 * every call.
 */
package com.lanlatix.alrivio.family.viewmodel.season

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.data.FamilyRankType
import family.FamilySeasonConfig as FamilySeasonRewardsItem
import family.FamilyRankRes as RankListData
import family.FamilyRankReq as RankListRequest
import family.FamilySeasonScore as SeasonContributeItem
import family.FamilyStarInfo as SeasonStar
import familyerror.ErrorMapper
import familyapi.FamilyHttpService
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class FamilySeasonViewModel : BaseViewModel() {
    /**
     * Shared cache for getSeasonConfig. After a failed fetch it holds
     * FamilySeasonRewardsItem.empty() rather than staying unset, so its observers always get a
     * value.
     */
    private val seasonConfigLiveData: LiveData<FamilySeasonRewardsItem> = MutableLiveData()
    /**
     * Lazy, so the service is only built on the first request, not when the view model is
     * constructed.
     */
    private val familyHttpService by lazy {
        App.instance.networkService.createService(FamilyHttpService::class.java)
    }

    /**
     * Serves the config from the shared cache when it can and only goes to the network otherwise.
     * Both paths send to the returned LiveData and to the shared one.
     */
    fun getSeasonConfig(): LiveData<Resource2<FamilySeasonRewardsItem>> {
        val currentLiveData = MutableLiveData2<Resource2<FamilySeasonRewardsItem>>()

        getScope().launch {
            var data = getSeasonConfigLiveData().value
            // A null cache, or one that isInvalid() rejects, falls through to the network request
            // below.
            if (data != null && !data.isInvalid()) {
                currentLiveData.send(Resource2.Success(data))
                // 获取到缓存数据 则直接返回 并重新发送一份缓存副本
                getSeasonConfigLiveData().send(data.copy())
                // Skips the request, so a usable cache costs no network call.
                return@launch
            }

            var result = when (val response = familyHttpService.seasonConfig()) {
                is Resource2.Success -> {
                    val res = response.data.data
                    if (res != null) {
                        Resource2.Success(res)
                    } else {
                        Resource2.Failure(CommonDataNullError())
                    }
                }
                is Resource2.Failure -> Resource2.Failure(ErrorMapper.map(response.error))
            }
            currentLiveData.send(result)
            // Runs after the caller's LiveData is sent. On failure the cache is overwritten with
            // empty(), so an earlier config does not survive a failed refresh.
            getSeasonConfigLiveData().send(when (result) {
                is Resource2.Success -> result.data
                is Resource2.Failure -> FamilySeasonRewardsItem.empty()
            })
        }
        return currentLiveData

    }

    /**
     * Not cached. Every call makes its own request for the given familyId and returns its own
     * LiveData.
     */
    fun getSeasonStars(familyId: Long): LiveData<Resource2<List<SeasonStar>>> {
        val currentLiveData = MutableLiveData2<Resource2<List<SeasonStar>>>()
        getScope().launch {
            val response = familyHttpService.seasonStars(familyId)
            val result = when (response) {
                is Resource2.Success -> {
                    val res = response.data.data
                    if (res != null) {
                        Resource2.Success(res)
                    } else {
                        Resource2.Failure(CommonDataNullError())
                    }
                }
                is Resource2.Failure -> Resource2.Failure(ErrorMapper.map(response.error))
            }
            currentLiveData.send(result)
        }
        return currentLiveData
    }

    /**
     * Same flow as getSeasonStars but with no parameters. A null list in the body becomes
     * CommonDataNullError, not an empty list.
     */
    fun getSeasonContributeScore(): LiveData<Resource2<List<SeasonContributeItem>>> {
        val currentLiveData = MutableLiveData2<Resource2<List<SeasonContributeItem>>>()
        getScope().launch {
            val response = familyHttpService.seasonContributeScore()
            val result = when (response) {
                is Resource2.Success -> {
                    val res = response.data.data
                    if (res != null) {
                        Resource2.Success(res)
                    } else {
                        Resource2.Failure(CommonDataNullError())
                    }
                }
                is Resource2.Failure -> Resource2.Failure(ErrorMapper.map(response.error))
            }
            currentLiveData.send(result)
        }
        return currentLiveData
    }

    fun getSeasonRank(season: Int): LiveData<Resource2<RankListData>> {
        val currentLiveData = MutableLiveData2<Resource2<RankListData>>()
        getScope().launch {
            // The rank type is fixed to SEASON, and the caller's season number is passed through
            // as seasonId.
            val rankListRequest = RankListRequest(
                type = FamilyRankType.SEASON.type,
                seasonId = season
            )
            val response =
                familyHttpService.seasonRank(rankListRequest)
            val result = when (response) {
                is Resource2.Success -> {
                    val res = response.data.data
                    if (res != null) {
                        Resource2.Success(res)
                    } else {
                        Resource2.Failure(CommonDataNullError())
                    }
                }
                is Resource2.Failure -> Resource2.Failure(ErrorMapper.map(response.error))
            }
            currentLiveData.send(result)
        }

        return currentLiveData
    }

    /**
     * Exposes the cache as read-only LiveData, so observers see each value getSeasonConfig sends,
     * including the empty() value after a failure.
     */
    fun getSeasonConfigLiveData(): LiveData<FamilySeasonRewardsItem> {
        return seasonConfigLiveData
    }
}
