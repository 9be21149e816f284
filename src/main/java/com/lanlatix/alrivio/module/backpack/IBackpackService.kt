/*
 * Contract for backpack features: a suspending batch-use call that returns Result2 wrapping a
 * socket Response, a sync trigger, and a PackageViewModel factory that may return null. The three
 * extra parameters default to null, so callers can leave them out.
 */
package com.lanlatix.alrivio.module.backpack

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import app.socket.Response
import app.settings.Result2
import viewmodel.PackageViewModel

interface IBackpackService : ServiceProvider<IBackpackService> {
    /**
     * 批量佩戴我的背包物品
     * @param targetUid 目标用户
     * @param userPkg 用户物品信息
     * @param scene 使用的场景
     * @param expendTypes 消耗方式
     */
    suspend fun batchUseMyPackage(
        targetUid: Long,
        userPkg: UserPackageInfo,
        scene: Int,
        expendTypes: List<Long>,
        extra1: Long? = null,
        extra2: Long? = null,
        extra3: Int? = null
    ): Result2<Response<Any>>

    /** 同步背包数据 */
    fun syncPackage()

    /** 创建背包数据获取库存 */
    fun createPackageViewModel(owner: ViewModelStoreOwner): PackageViewModel?
}
