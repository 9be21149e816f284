package com.lanlatix.alrivio.backpack.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.backpack.UserPackageInfo
import app.settings.Result2 as Resource

/**
 * The backpack's items, the one chosen to use, and giving items to several users at once.
 */
interface BackpackViewModel2 {
    val backpackLiveData: LiveData<Resource<List<UserPackageInfo>>>
    val refreshLiveData: LiveData<Boolean>

    fun getMyBackpack()

    fun getSelectedPackage(): Pair<UserPackageInfo, Int>?

    fun setSelectedPackage(pair: Pair<UserPackageInfo, Int>?)

    fun batchSendMyPackage(
        userId: Long,
        packageInfo: UserPackageInfo,
        count: Int,
        receivers: List<Long>,
        goodId: Long?,
        roomId: Long?,
    ): LiveData<Resource<Any>>
}
