/*
 * Runs as a suspend block. It reads the current user's id, asks backpackManager to use the item,
 * and reports success as true or failure to liveData through the view model.
 */
package com.lanlatix.alrivio.backpack.viewmodel

import app.gift2.mapIdOccupyError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.manager.backpackManager
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

// Uses a package item with the given custom id and reports the outcome to liveData.
internal class BackpackViewModelUsePackageCustomIdClosure(
    val packageInfo: UserPackageInfo,
    val customId: String,
    val viewModel: BackpackViewModel,
    val liveData: MutableLiveData2<Resource2<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
                val userId = ProfileManager.getMyUid()
        // toLongOrNull sends a numeric id as a Long, so "123" becomes 123, while a non-numeric id
        // such as "abc" becomes null and the item is used with no custom id.
        val requestResult = backpackManager.usePackage(userId, packageInfo,  customId.toLongOrNull())
        when(requestResult) {
            is Resource2.Success -> {
                viewModel.postRefresh()
                viewModel.updateLiveData(liveData, Resource2.Success(true))
            }

            is Resource2.Failure -> {
                // The error goes through mapIdOccupyError before liveData receives it, so
                // observers see the mapped error, not the raw one.
                viewModel.updateLiveData(liveData, Resource2.Failure(mapIdOccupyError(requestResult.error)))
            }
        }
    }
}
