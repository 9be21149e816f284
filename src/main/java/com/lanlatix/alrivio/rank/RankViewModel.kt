/*
 * Loads a user's marks for a list of goods ids through an HTTP service and publishes the matching
 * marks as LiveData. A value is sent only on a Success response; any other result leaves the
 * LiveData without a value.
 */
package com.lanlatix.alrivio.rank

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import kotlinx.coroutines.launch
import rankapi.RankViewModel2
import rankdata.MarkInfo
import rankhttp.RankHttpService
import app.settings.Result2 as Resource2

class RankViewModel : BaseViewModel(), RankViewModel2 {
    /**
     * The service is created from the app-wide HTTP client on first use, not when the view model
     * is built.
     */
    private val rankHttpService: RankHttpService by lazy {
        App.instance.httpClient.create(RankHttpService::class.java)
    }

    override fun getUserProfileMarkList(uid: Long, goodsList: List<Long>): LiveData<List<MarkInfo>?> {
        val liveData = MutableLiveData2<List<MarkInfo>?>()
        viewModelScope.launch {
            when (val resp = rankHttpService.getMarkList(uid, goodsList)) {
                is Resource2.Success -> {
                    val result = mutableListOf<MarkInfo>()
                    /*
                     * 返回的列表存在同个小标针对不同身份时返回两次，
                     *  这里先按靓号遍历返回的列表
                     */
                    for (it in goodsList) {
                        val data = resp.data.data
                        // If the response data is null or empty, every id is skipped and an empty
                        // list is sent.
                        if (data == null || data.isEmpty()) {
                            continue
                        }

                        for (mark in data) {
                            // 将每个靓号的匹配的小标都保存下来
                            if (mark.goodsId == it) {
                                result.add(MarkInfo(mark.config.id, mark.icon, mark.identity))
                            }
                        }
                    }
                    send(liveData, result)
                }
                else -> {
                }
            }
        }
        return liveData
    }
}
