/*
 * Declares the store operations behind one service type: goods, user items, gifts, a store
 * ViewModel and Ludo skin paths. The suspend fetches report their outcome through Result2 as
 * Success or Failure. StoreModule implements this interface both as a forwarder and as a stub.
 */
package com.lanlatix.alrivio.module.store

import androidx.lifecycle.ViewModelStoreOwner
import app.store.GetUserGoodsListRes
import app.store2.StoreViewModel
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import app.settings.Result2

/**
 * As a ServiceProvider it also carries a service property, which the stub in StoreModule sets to
 * null.
 */
interface IStoreService : ServiceProvider<IStoreService> {

    /**
     * Returns nothing, and the StoreModule stub does nothing here.
     */
    fun refreshStore()

    /**
     * 获取商店的列表
     */
    suspend fun fetchStoreGoods(goodType: StoreGoodType, type: StoreType): Result2<List<StoreGoodsInfo>>

    /**
     * 获取用户的道具列表
     */
    suspend fun fetchUserGoods(goodType: StoreGoodType): Result2<List<UserGoodInfo>>

    /**
     * 获取礼物列表
     */
    suspend fun fetchGiftGoods(type: Long): Result2<List<GiftGoodsInfo>>

    /**
     * 获取商店使用的 ViewModel
     */
    fun getStoreViewModel(owner: ViewModelStoreOwner): StoreViewModel?

    /**
     * 按分组获取礼物列表
     */
    suspend fun fetchGiftGoodsByGroup(
        type: Long,
        roomId: Long,
        workUserUid: Int
    ): Result2<Map<String, List<GiftGoodsInfo>>>

    /**
     * A null result means no path is available. The StoreModule stub returns null for every input.
     */
    fun resolveLudoSkinPath(
        url: String,
        assetName: String, // 皮肤的资源名字
        goodType:
        LudoSkinGoodType, // 皮肤的类型 骰子、棋子、主题
        chessColorSuffix: String,
        autoDownload: Boolean // 不存在的话 是否自动下载
    ): String? // 皮肤路径
    /**
     * 获取用户的所有道具列表
     */
    suspend fun fetchUserGoodsList(uid: Long?): Result2<GetUserGoodsListRes>

}
