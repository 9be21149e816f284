/*
 * Loads intimacy info for a uid, filtered by an optional couple type and a status, and fills in
 * profile data before posting it to the view model's intimacy-info LiveData. The uids of couples
 * and friends are fetched together as one set, so a uid found in both lists is requested once. A
 * null payload or a failed request posts a failure, but a failed profile fetch does not.
 */
package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class CoupleViewModelGetIntimacyInfoClosure(
    private val uid: Long,
    private val type: CoupleType?,
    private val status: IntimacyStatus,
    private val viewModel: CoupleViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = coupleManager.getIntimacyInfo(uid, type?.type, status.status)
        when (result) {
            is Resource.Success -> {
                var data = result.data.data
                if (data == null) {
                    viewModel.postLiveValue(viewModel.getIntimacyInfoLive(), Resource.Failure(CommonDataNullError()))
                    return
                }
                val uidList = mutableListOf<Long>()
                // A missing list counts as empty, so with no couples and no friends the profile
                // lookup is skipped and the server data is posted unchanged.
                uidList.addAll(data.couples?.map { it.uid } ?: emptyList())
                uidList.addAll(data.friends?.map { it.uid } ?: emptyList())
                if (uidList.isNotEmpty()) {
                    // Fill in the user info of every listed user by uid
                    val data1 = ProfileModule.getUsersInfoByUid(uidList.toSet())
                    // If the profile fetch fails, the lists are still posted, with the user infos
                    // the server sent.
                    if (data1 is Resource.Success) {
                        val list = data1.data
                        // An entry whose uid has no key in the profile map keeps the user info the
                        // server sent.
                        data = data.copy(
                            couples = data.couples?.map { cp -> cp.copy(userInfo = list[cp.uid] ?: cp.userInfo) },
                            friends = data.friends?.map { guardian -> guardian.copy(userInfo = list[guardian.uid] ?: guardian.userInfo) }
                        )
                    }
                }
                viewModel.postLiveValue(viewModel.getIntimacyInfoLive(), Resource.Success(data))
            }

            is Resource.Failure -> {
                viewModel.postLiveValue(viewModel.getIntimacyInfoLive(), result)

            }
        }
    }
}
