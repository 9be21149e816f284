/*
 * Suspend block that uses the item for the current user with a null custom id. On success it asks
 * the view model to refresh and then reports true; on failure it forwards the manager's result.
 */
package com.lanlatix.alrivio.backpack.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.manager.backpackManager
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

// Uses a package item without a custom id and reports the outcome to liveData.
internal class BackpackViewModelUsePackageGoodClosure(
    val packageInfo: UserPackageInfo,
    val viewModel: BackpackViewModel,
    val liveData: MutableLiveData2<Resource2<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
                val userId = ProfileManager.getMyUid()
        val requestResult = backpackManager.usePackage(userId, packageInfo, null)
        when(requestResult) {
            is Resource2.Success -> {
                viewModel.postRefresh()
                // True is reported whatever data the successful result held.
                viewModel.updateLiveData(liveData, Resource2.Success(true))
            }

            is Resource2.Failure -> {
                // The manager's failure object is passed on unchanged, keeping its original error.
                viewModel.updateLiveData(liveData, requestResult)
            }
        }
    }
}
