package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.manager.getCoupleManager
import kotlinx.coroutines.CoroutineScope
import app.couple.CoupleUserInfo as CoupleInfo
import app.settings.Result2 as Resource

/**
 * Loads the user's confirmed couple and publishes it to both the caller's live data and the shared
 * cpDataLive.
 */
internal class CoupleViewModelGetCpClosure(
    private val uid: Long,
    private val viewModel: CoupleViewModel,
    private val liveData: LiveData<Resource<CoupleInfo>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = getCoupleManager().getCoupleList(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status)
        when (result) {
            is Resource.Success -> {
                // Only the first entry of cpList is used; an empty or missing list counts as no
                // couple.
                val info = result.value.data?.cpList?.getOrNull(0)
                if (info != null) {
                    viewModel.postResult(liveData, Resource.Success(info))
                    viewModel.postResult(viewModel.cpDataLive, Resource.Success(info))
                } else {
                    // With no couple, both targets get a CommonDataNullError failure.
                    viewModel.postResult(liveData, Resource.Failure(CommonDataNullError()))
                    viewModel.postResult(viewModel.cpDataLive, Resource.Failure(CommonDataNullError()))
                }
            }
            is Resource.Failure -> {
                // A request failure reaches only the caller's live data; cpDataLive keeps its last
                // value.
                viewModel.postResult(liveData, result)
            }
        }

    }
}
