package com.lanlatix.alrivio.backpack.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import b7.convert
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.backpack.GiftGoodId
import com.lanlatix.alrivio.backpack.GiftGoodIdOpType
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.manager.backpackManager
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

/**
 * Items flow through backpackLiveData, and refreshLiveData is set to true after each successful
 * send so observers reload the list.
 */
class BackpackViewModel : BaseViewModel(), BackpackViewModel2 {
    override val backpackLiveData: LiveData<Resource<List<UserPackageInfo>>> = MutableLiveData()
    override val refreshLiveData: LiveData<Boolean> = MutableLiveData()

    override fun getMyBackpack() {
        scope.launch {
            val result = backpackManager.getMyBackpack()
            if (result is Resource.Success) {
                // Success is rewrapped with the unwrapped data; a null data field throws here
                // instead of posting an empty list.
                setLiveValue(backpackLiveData, Resource.Success(result.value.data!!))
            } else if (result is Resource.Failure) {
                // Failure is passed on unchanged, so observers get the manager's exception as is.
                setLiveValue(backpackLiveData, result)
            }
        }
    }

    override fun getSelectedPackage(): Pair<UserPackageInfo, Int>? {
        return backpackManager.getSelectedPackage()
    }

    override fun setSelectedPackage(pair: Pair<UserPackageInfo, Int>?) {
        backpackManager.setSelectedPackage(pair)
    }

    override fun batchSendMyPackage(
        userId: Long,
        packageInfo: UserPackageInfo,
        count: Int,
        receivers: List<Long>,
        goodId: Long?,
        roomId: Long?,
    ): LiveData<Resource<Any>> {
        // Each call returns its own LiveData, so concurrent sends report separately and never
        // overwrite each other.
        val liveData = MutableLiveData2<Resource<Any>>()
        scope.launch {
            val result = backpackManager.batchSendPackage(
                userId,
                packageInfo,
                count,
                receivers,
                goodId,
                roomId
            )
            val value = when (result) {
                is Resource.Success -> {
                    // The refresh is posted before the result, so a listener on refreshLiveData
                    // may reload before the caller sees success.
                    postRefresh()
                    // Callers get only true on success; the manager's payload is dropped.
                    Resource.Success(true)
                }
                is Resource.Failure -> result
            }
            setLiveValue(liveData, value)
        }
        return liveData
    }

    fun usePackageGood(packageInfo: UserPackageInfo): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope.launch(block = BackpackViewModelUsePackageGoodClosure(packageInfo, this, liveData))
        return liveData
    }

    fun usePackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String,
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope.launch(block = BackpackViewModelUsePackageCustomIdClosure(packageInfo, customId, this, liveData))
        return liveData
    }

    fun sendPackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String,
        toUserId: Long
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope.launch {
            val result = backpackManager.sendPackage(
                toUid = toUserId,
                packageInfo = packageInfo,
                customId = customId.toLongOrNull()
            )
            if (result is Resource.Success) {
                postRefresh()
                setLiveValue(liveData, Resource.Success(true))
            } else if (result is Resource.Failure) {
                // Unlike the other methods, the failure's exception is converted before it is
                // posted.
                setLiveValue(liveData, Resource.Failure(result.exception.convert()))
            }
        }
        return liveData
    }

    fun receiveGiftGoodId(giftGoodId: GiftGoodId): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope.launch {
            // Receiving a gift id never posts a refresh, so the backpack list is not reloaded
            // here.
            when(val result = backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Receive)) {
                is Resource.Success -> {
                    setLiveValue(liveData, Resource.Success(true))
                }
                is Resource.Failure -> setLiveValue(liveData, result)
            }
        }
        return liveData
    }

    fun rejectGiftGoodId(giftGoodId: GiftGoodId): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope.launch {
            when(val result = backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Reject)) {
                is Resource.Success -> {
                    setLiveValue(liveData, Resource.Success(true))
                }
                is Resource.Failure -> setLiveValue(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Internal so the closure classes can signal a reload through the same LiveData.
     */
    internal fun postRefresh() {
        setLiveValue(refreshLiveData, true)
    }
}
