/*
 * Builds a LuckyNumberSetting from the intimacy id and the status and type codes, and sends it
 * with the other user's uid through the couple manager's hangingIntimacy call. The result, success
 * or failure, goes unchanged to the view model's postResult for the caller's LiveData.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.couple.data.CoupleHangingStatus
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.manager.getCoupleManager
import kotlinx.coroutines.CoroutineScope
import model.LuckyNumberSetting
import app.settings.Result2 as Resource

internal class CoupleViewModelHangingIntimacyClosure(
    private val viewModel: CoupleViewModel,
    private val liveData: LiveData<Resource<Any>>,
    private val intimacyId: String,
    private val status: CoupleHangingStatus,
    private val type: CoupleType,
    private val otherUid: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val setting = LuckyNumberSetting(intimacyId, status.status, type.type)
        val result = getCoupleManager().hangingIntimacy(setting, otherUid)
        viewModel.postResult(liveData, result)
    }
}
