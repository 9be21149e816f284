/*
 * Exposes the store API as a single object that hands each call to the loaded implementation, or
 * else to a stub built in createService. The stub does no network or disk work. fetchUserGoods
 * succeeds with an empty list, the other fetches fail, and getStoreViewModel and
 * resolveLudoSkinPath return null. Callers must handle these as normal outcomes.
 */
package com.lanlatix.alrivio.module.store

import androidx.lifecycle.ViewModelStoreOwner
import app.store.GetUserGoodsListRes
import app.store2.StoreViewModel
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import error.AppError
import app.settings.Result2

/**
 * Forwards every call to service; while the "store" feature is not loaded, the fallback from
 * createService answers instead.
 */
object StoreModule : BaseDynamicModule<IStoreService>(IStoreService::class), IStoreService {

    override val featureName: String
        get() = "store"

    /**
     * Each call builds a new stub object. It keeps no state, so separate instances behave the
     * same.
     */
    override fun createService(): IStoreService {
        return object : IStoreService {
            override fun refreshStore() {
                // ignore
            }

            override suspend fun fetchStoreGoods(
                goodType: StoreGoodType,
                type: StoreType
            ): Result2<List<StoreGoodsInfo>> {
                // Fails with a plain AppError, while fetchGiftGoods and fetchUserGoodsList use
                // AABModuleNotInitError. A check for that type therefore sees the missing module
                // only from those two.
                return Result2.Failure(AppError())
            }

            override suspend fun fetchUserGoods(goodType: StoreGoodType): Result2<List<UserGoodInfo>> {
                // Returns success with no items, so callers see an empty inventory rather than an
                // error.
                return Result2.Success(listOf())
            }

            override suspend fun fetchGiftGoods(
                type: Long,
            ): Result2<List<GiftGoodsInfo>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchUserGoodsList(uid: Long?): Result2<GetUserGoodsListRes> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreViewModel? {
                // No ViewModel is created, so store screens must cope with null.
                return null
            }

            override suspend fun fetchGiftGoodsByGroup(
                type: Long,
                roomId: Long,
                workUserUid: Int
            ): Result2<Map<String, List<GiftGoodsInfo>>> {
                // Grouped gifts also fail with AppError, so no empty map is ever returned.
                return Result2.Failure(AppError())
            }

            override fun resolveLudoSkinPath(
                url: String,
                assetName: String,
                goodType: LudoSkinGoodType,
                chessColorSuffix: String,
                autoDownload: Boolean
            ): String? {
                // Null here means the same as a missing skin whatever autoDownload says, since
                // nothing is downloaded.
                return null
            }

            /**
             * The stub has no inner provider of its own.
             */
            override val service: IStoreService?
                get() = null
        }
    }

    /**
     * Each override below passes its arguments through unchanged and returns whatever service
     * returns.
     */
    override fun refreshStore() {
        service.refreshStore()
    }

    override suspend fun fetchStoreGoods(goodType: StoreGoodType, type: StoreType): Result2<List<StoreGoodsInfo>> {
        return service.fetchStoreGoods(goodType, type)
    }

    override suspend fun fetchUserGoods(goodType: StoreGoodType): Result2<List<UserGoodInfo>> {
        return service.fetchUserGoods(goodType)
    }

    override suspend fun fetchGiftGoods(type: Long): Result2<List<GiftGoodsInfo>> {
        return service.fetchGiftGoods(type = type)
    }

    override suspend fun fetchUserGoodsList(uid: Long?): Result2<GetUserGoodsListRes> {
        return service.fetchUserGoodsList(uid)
    }

    override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreViewModel? {
        return service.getStoreViewModel(owner)
    }

    override suspend fun fetchGiftGoodsByGroup(
        type: Long,
        roomId: Long,
        workUserUid: Int
    ): Result2<Map<String, List<GiftGoodsInfo>>> {
        return service.fetchGiftGoodsByGroup(type, roomId, workUserUid)
    }

    override fun resolveLudoSkinPath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String,
        autoDownload: Boolean
    ): String? {
        return service.resolveLudoSkinPath(
            url,
            assetName,
            goodType,
            chessColorSuffix,
            autoDownload
        )
    }

}
