/*
 * Fetches the confirmed couple-type intimacy record for one uid and posts its first couple entry
 * to both the caller's LiveData and the view model's shared couple LiveData. An empty result posts
 * a CommonDataNullError failure to both, while a request failure reaches only the caller's
 * LiveData.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.manager.coupleManager
import kotlinx.coroutines.CoroutineScope
import app.couple.CoupleUserInfo as CoupleInfo
import app.settings.Result2 as Resource

internal class CoupleViewModelGetCpClosure(
    private val uid: Long,
    private val viewModel: CoupleViewModel,
    private val liveData: LiveData<Resource<CoupleInfo>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = coupleManager.getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status)
        when (result) {
            is Resource.Success -> {
                // Only the first couple is used, so any further entries in the list are dropped.
                val info = result.data.data?.couples?.getOrNull(0)
                if (info != null) {
                    viewModel.postLiveValue(liveData, Resource.Success(info))
                    viewModel.postLiveValue(viewModel.getCpDataLive(), Resource.Success(info))
                } else {
                    viewModel.postLiveValue(liveData, Resource.Failure(CommonDataNullError()))
                    viewModel.postLiveValue(viewModel.getCpDataLive(), Resource.Failure(CommonDataNullError()))
                }
            }
            is Resource.Failure -> {
                // The shared couple LiveData keeps its previous value here, unlike in the
                // empty-data case above.
                viewModel.postLiveValue(liveData, result)
            }
        }

    }
}
