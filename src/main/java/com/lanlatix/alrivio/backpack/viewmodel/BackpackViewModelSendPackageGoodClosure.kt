/*
 * Holds the coroutine body for sending a backpack item without a custom id. Because it implements
 * suspend (CoroutineScope) -> Unit, an instance can be passed to launch as its block, and invoke
 * runs inside the launched coroutine.
 */
package com.lanlatix.alrivio.backpack.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.manager.backpackManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * Sends a backpack item to a user and reports the outcome through [liveData].
 */
internal class BackpackViewModelSendPackageGoodClosure(
    private val toUserId: Long,
    private val packageInfo: UserPackageInfo,
    private val viewModel: BackpackViewModel,
    private val liveData: MutableLiveData2<Resource<Any>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Passing a null customId separates this path from sendPackageCustomId.
        val result = backpackManager.sendPackage(toUid = toUserId, packageInfo = packageInfo, customId = null)
        if (result is Resource.Success) {
            // The refresh is posted before the result, so observers reload before the caller sees
            // success.
            viewModel.postRefresh()
            viewModel.updateLiveData(liveData, Resource.Success(true))
        } else if (result is Resource.Failure) {
            // The Failure is forwarded as is, without error mapping.
            viewModel.updateLiveData(liveData, result)
        }
    }
}
