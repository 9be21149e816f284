/*
 * Loads the family month header config and the monthly family rank list through FamilyHttpService,
 * and each fetch returns a new LiveData that a coroutine later fills with one Resource. The
 * service is created lazily on first use. The month config is also kept in monthConfig, exposed by
 * getMonthConfig, and fetchMonthConfig reuses it instead of making a request when it is not
 * month-empty. After a failed fetch an empty config from createEmpty is stored there.
 */
package com.lanlatix.alrivio.family.viewmodel.month

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.data.FamilyRankType
import familyerror.ErrorMapper
import family.FamilyMonthConfig as FamilyHeaderItem
import family.FamilyRankReq as FamilyRankRequest
import family.FamilyRankRes as RankListData
import familyapi.FamilyHttpService
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class FamilyMonthViewModel : BaseViewModel() {

    /**
     * Lazy, so the network service is only created when the first request runs.
     */
    private val familyHttpService: Lazy<FamilyHttpService> = lazy { App.instance.networkService.createService(FamilyHttpService::class.java) }
    internal fun getFamilyHttpService(): FamilyHttpService = familyHttpService.value

    private val monthConfig = MutableLiveData<FamilyHeaderItem>()

    fun fetchMonthConfig(): LiveData<Resource<FamilyHeaderItem>> {
        val result = MutableLiveData2<Resource<FamilyHeaderItem>>()
        getScope().launch {
            // A cached config that is still valid is returned without a request
            monthConfig.value?.let { value ->
                if (!value.isMonthEmpty) {
                    emit(result, Resource.Success(value))
                    // A copy is emitted rather than the same object, so monthConfig gets a new
                    // instance even though the content is unchanged.
                    emit(this@FamilyMonthViewModel.monthConfig, value.copy())
                    return@launch
                }
            }
            val configData: Resource<FamilyHeaderItem> = when (val rlt = getFamilyHttpService().getMonthConfig()) {
                is Resource.Success -> {
                    // The inner data of the response wrapper can be null, and that case becomes a
                    // CommonDataNullError failure instead of a success with no value.
                    val data = rlt.data.data
                    if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
                }
                is Resource.Failure -> Resource.Failure(ErrorMapper.map(rlt.error))
            }
            // The caller's result is emitted before monthConfig is updated, and both are emitted
            // on success and on failure.
            emit(result, configData)
            emit(
                monthConfig,
                when (configData) {
                    is Resource.Failure -> FamilyHeaderItem.createEmpty()
                    is Resource.Success -> configData.data
                }
            )
        }
        // Returned at once, before the coroutine has run, so callers must observe it to get the
        // value.
        return result
    }

    fun getMonthConfig(): LiveData<FamilyHeaderItem> = monthConfig

    fun getMonthRank(month: String): LiveData<Resource<RankListData>> {
        val rankData = MutableLiveData2<Resource<RankListData>>()
        getScope().launch {
            // The month string is passed as given, with the rank type fixed to MONTH. Null data
            // and mapped errors are handled the same way as in fetchMonthConfig.
            val result: Resource<RankListData> = when (val rlt = getFamilyHttpService().getRankList(
                FamilyRankRequest(month, type = FamilyRankType.MONTH.type)
            )) {
                is Resource.Success -> {
                    val data = rlt.data.data
                    if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
                }
                is Resource.Failure -> Resource.Failure(ErrorMapper.map(rlt.error))
            }
            emit(rankData, result)
        }
        return rankData
    }

}
