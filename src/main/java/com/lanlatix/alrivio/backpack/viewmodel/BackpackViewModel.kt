/*
 * Exposes the backpack to the UI: it loads the user's packages, keeps the selected package in
 * backpackManager, and sends, uses, accepts or rejects items. Each action method creates its own
 * MutableLiveData2, launches a coroutine on scope() that calls backpackManager, turns the Resource
 * result into a value for the caller, and returns the live data at once so the caller can observe
 * the outcome. Successful sends also set refreshLiveData to true so observers can reload the
 * backpack.
 */
package com.lanlatix.alrivio.backpack.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gift2.mapIdOccupyError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.backpack.GiftGoodId
import com.lanlatix.alrivio.backpack.GiftGoodIdOpType
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.manager.backpackManager
import kotlinx.coroutines.launch
import viewmodel.PackageViewModel
import app.settings.Result2 as Resource

class BackpackViewModel : BaseViewModel(), BackpackViewModel2, PackageViewModel {
    /**
     * Declared as LiveData but backed by MutableLiveData so that updateLiveData can write to it.
     * Only getMyBackpack feeds it.
     */
    override val backpackLiveData: LiveData<Resource<List<UserPackageInfo>>> = MutableLiveData()
    override val refreshLiveData: LiveData<Boolean> = MutableLiveData()

    override fun getMyBackpack() {
        scope().launch {
            val result = backpackManager.getUserPackages()
            if (result is Resource.Success) {
                // Unwraps the nested payload so observers get the package list itself rather than
                // the response wrapper; a Failure is forwarded unchanged.
                updateLiveData(backpackLiveData, Resource.Success(result.data.data!!))
            } else if (result is Resource.Failure) {
                updateLiveData(backpackLiveData, result)
            }
        }
    }

    /**
     * The selection is held by backpackManager, not by this ViewModel, so it is read and written
     * through the manager.
     */
    override fun getSelectedPackage(): Pair<UserPackageInfo, Int>? {
        return backpackManager.getPackageInfo()
    }

    override fun setSelectedPackage(pair: Pair<UserPackageInfo, Int>?) {
        backpackManager.setPackageInfo(pair)
    }

    override fun batchSendMyPackage(
        userId: Long,
        packageInfo: UserPackageInfo,
        count: Int,
        receivers: List<Long>,
        goodId: Long?,
        roomId: Long?,
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val result = backpackManager.sendPackageGiftOp(
                roomId ?: 0L,
                packageInfo,
                count,
                receivers,
                null,
                null,
                null
            )
            // The when covers only Success and Failure. A success is reduced to Success(true)
            // after the refresh is posted, so observers of refreshLiveData are signalled before
            // this caller sees the result.
            val value = when (result) {
                is Resource.Success -> {
                    postRefresh()
                    Resource.Success(true)
                }
                is Resource.Failure -> result
            }
            updateLiveData(liveData, value)
        }
        return liveData
    }

    fun usePackageGood(packageInfo: UserPackageInfo): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        // The coroutine body is the closure object, which gets this ViewModel so it can call
        // postRefresh and updateLiveData.
        scope().launch(block = BackpackViewModelUsePackageGoodClosure(packageInfo, this, liveData))
        return liveData
    }

    fun usePackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String,
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch(block = BackpackViewModelUsePackageCustomIdClosure(packageInfo, customId, this, liveData))
        return liveData
    }

    fun sendPackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String,
        toUserId: Long
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val result = backpackManager.sendPackage(
                toUid = toUserId,
                packageInfo = packageInfo,
                customId = customId.toLongOrNull()
            )
            if (result is Resource.Success) {
                postRefresh()
                updateLiveData(liveData, Resource.Success(true))
            } else if (result is Resource.Failure) {
                // Unlike the other methods, which forward a Failure unchanged, this one passes the
                // error through mapIdOccupyError before it is delivered.
                updateLiveData(liveData, Resource.Failure(mapIdOccupyError(result.error)))
            }
        }
        return liveData
    }

    fun receiveGiftGoodId(giftGoodId: GiftGoodId): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // Receive and reject differ only in the operation type. Neither of them posts a
            // refresh.
            when(val result = backpackManager.operateGoodId(giftGoodId.id, GiftGoodIdOpType.Receive)) {
                is Resource.Success -> {
                    updateLiveData(liveData, Resource.Success(true))
                }
                is Resource.Failure -> updateLiveData(liveData, result)
            }
        }
        return liveData
    }

    fun rejectGiftGoodId(giftGoodId: GiftGoodId): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            when(val result = backpackManager.operateGoodId(giftGoodId.id, GiftGoodIdOpType.Reject)) {
                is Resource.Success -> {
                    updateLiveData(liveData, Resource.Success(true))
                }
                is Resource.Failure -> updateLiveData(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Internal so that the closure classes in this package can trigger a refresh.
     */
    internal fun postRefresh() {
        updateLiveData(refreshLiveData, true)
    }

    override fun refreshBackpack() = postRefresh()
}
