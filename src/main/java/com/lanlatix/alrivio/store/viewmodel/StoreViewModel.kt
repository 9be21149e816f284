/*
 * Runs the store's remote operations on coroutines started from scope(): each one calls
 * storeManager and posts the result into LiveData. Per-request methods create a new
 * MutableLiveData2, return it at once and fill it later, so callers must observe it to get the
 * outcome. Goods-list loads instead post to the shared storeGoodsData stream, tagging each result
 * with its store type and good type. getGoodsListLive exposes that same stream again in the store
 * module's types, converting each value through Gson.
 */
package com.lanlatix.alrivio.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.data.UserGoodOpType
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.alrivio.store.util.getStoreTypeName
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import app.store.toError
import app.store.GetUserGoodsListRes as FamilyService
import goods.DisplayUtil
import goods.GiftGoodRequest
import goods.GoodIdBuyRequest
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.module.store.data.StoreGoodType as ModuleStoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo as ModuleStoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType as ModuleStoreType
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * storeGoodsData and myGoodIdInfoData are declared as read-only LiveData. They are only ever
 * written by passing them to postLiveValue.
 */
class StoreViewModel : BaseViewModel(), GoodsViewModel, app.store2.StoreViewModel {
    //所有商店的商品数据
    private val storeGoodsData: LiveData<Triple<StoreType, StoreGoodType, Resource<List<StoreGoodsInfo>>>> = MutableLiveData()
    /**
     * Ring loads and other list loads share this one stream, so an observer must check the first
     * two Triple components before using the list.
     */
    override fun getStoreGoodsData(): LiveData<Triple<StoreType, StoreGoodType, Resource<List<StoreGoodsInfo>>>> {
        return storeGoodsData
    }

    override fun getGiftGoodsInWindow(
        uid: Long,
        coupleUid: Long,
        onlyQueryRing: Int
    ): LiveData<Resource<Map<String, List<GiftGoodsInfo>>>> {
        // Each call gets its own LiveData, so overlapping queries never overwrite each other's
        // results.
        val liveData = MutableLiveData2<Resource<Map<String, List<GiftGoodsInfo>>>>()
        scope().launch {
            when(val result = storeManager.getGiftGoodsInWindow(uid, coupleUid, onlyQueryRing)) {
                is Resource.Success -> {
                    // A Success whose inner data is null is turned into
                    // Failure(CommonDataNullError). Observers therefore never receive Success
                    // carrying a null map, and this check is what allows the !! below.
                    if (result.data.data == null) {
                        postLiveValue(liveData, Resource.Failure(CommonDataNullError()))
                    } else {
                        postLiveValue(liveData, Resource.Success(result.data.data!!))
                    }
                }
                is Resource.Failure -> {
                    // The failure object is forwarded unchanged, server error included.
                    postLiveValue(liveData, result)
                }
            }
        }
        return liveData
    }

    override fun getStoreGoodList(type: StoreGoodType, storeType: StoreType, entry2: Int?) {
        // The closure receives this view model, so all of its work runs on the view model's own
        // scope.
        scope().launch(block = StoreViewModelGetStoreGoodListClosure(type, storeType, this))
    }

    //所有商店-使用商品
    override fun useGood(goodId: Long, opType: UserGoodOpType, goodType: Int): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData2<Resource<Boolean>>()
        // The LiveData is returned before the closure runs; the closure posts its result into the
        // same instance.
        scope().launch(block = StoreViewModelUseGoodClosure(goodId, opType, this, liveData, goodType))
        return liveData
    }

    //所有商店-购买商品
    override fun buyGood(goodId: Long, price: Int, goodType: Int, isCpProposal: Boolean, useRing: Boolean?): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData2<Resource<Boolean>>()
        // The coin balance is checked locally before any request is sent. For example, a balance
        // of 50 against a price of 80 fails immediately with CurrencyNotSufficientError. A balance
        // of 80 against a price of 80 proceeds, because the comparison is strictly less-than.
        if (WalletModule.getBalance(Currency.Coin) < price) {
            postLiveValue(liveData, Resource.Failure(CurrencyNotSufficientError()))
            return liveData
        }
        scope().launch {
            // A null useRing is sent as false.
            val tempUseRing = useRing ?: false
            when (val response = storeManager.buyGood(goodId, isCpProposal, tempUseRing)) {
                is Resource.Success -> {
                    //购买成功需要刷新钱包
                    WalletModule.refreshWallet()
                    // Success carries a fixed true; the response payload is not passed on.
                    postLiveValue(liveData, Resource.Success(true))
                }
                is Resource.Failure -> {
                    // The error message is built from the store-type name for goodType, plus the
                    // server code and message.
                    val tip = getStoreTypeName(goodType)
                    val error = toError(tip, response.error.serverCode, response.error.msg)
                    postLiveValue(liveData, Resource.Failure(error))
                }
            }
        }
        return liveData
    }

    //商品靓号-购买靓号
    fun buyGoodId(goodId: Long, discount: Long) : LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // goodId and discount are sent together in one GoodIdBuyRequest.
            when (val response = storeManager.buyGoodId(GoodIdBuyRequest(goodId, discount))) {
                is Resource.Success -> {
                    //购买成功
                    postLiveValue(liveData, Resource.Success(true))
                }
                is Resource.Failure -> {
                    // Unlike buyGood, this error is built with an empty tip and only the server
                    // code.
                    val errorTip = toError("", response.error.serverCode)
                    postLiveValue(liveData, Resource.Failure(errorTip))
                }
            }
        }
        return liveData
    }

    //商品靓号-获取靓号信息
    fun getGoodIdInfo(id: Long) : LiveData<Resource<GoodIdInfo>> {
        val result = MutableLiveData2<Resource<GoodIdInfo>>()
        scope().launch(block = StoreViewModelGetGoodIdInfoClosure(id, this, result))
        return result
    }

    //商品靓号-获取自己的靓号信息
    private val myGoodIdInfoData: LiveData<Resource<ApiResponse<DisplayUtil>>> = MutableLiveData()
    fun getMyGoodIdInfoData(): LiveData<Resource<ApiResponse<DisplayUtil>>> {
        return myGoodIdInfoData
    }
    
    fun getMyGoodIdInfo() {
        scope().launch {
            // The result for the current user's uid is posted as returned, whether it is a success
            // or a failure.
            postLiveValue(getMyGoodIdInfoData(), storeManager.getMyGoodIdInfo(uid = ProfileManager.getMyUid()))
        }
    }

    /**
     * Results are always tagged StoreType.Love and StoreGoodType.RING, so observers of
     * storeGoodsData can tell them apart from other list loads.
     */
    override fun getRingGoodsList() {
        scope().launch {
            //成功则刷新界面
            when (val response = storeManager.getRingGoodsList()) {
                is Resource.Success -> {
                    // A successful response with a null payload is reported as a failure, so
                    // observers never receive Success with a null list.
                    val data = response.data.data
                    if (data == null) {
                        postLiveValue(storeGoodsData, Triple(StoreType.Love, StoreGoodType.RING,
                            Resource.Failure(CommonDataNullError())
                        ))
                    } else {
                        postLiveValue(storeGoodsData, Triple(StoreType.Love, StoreGoodType.RING,
                            Resource.Success(data)
                        ))
                    }
                }
                is Resource.Failure -> {
                    // On failure, the server's error is wrapped in a new Failure while keeping the
                    // same Triple tags.
                    postLiveValue(storeGoodsData, Triple(StoreType.Love, StoreGoodType.RING,
                        Resource.Failure(response.error)
                    ))
                }
            }
        }
    }

    val goodsInfoData: LiveData<Resource<FamilyService>> = MutableLiveData()

    //赠送商品
    fun giftGood(goodId: Long, targetUid: Long): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // The manager's Resource is posted unchanged, failures included.
            postLiveValue(liveData, storeManager.giftGood(GiftGoodRequest(goodId, targetUid)))
        }
        return liveData
    }

    /**
     * The goods of [getStoreGoodsData] in the store module's types (the same fields, read back
     * from their JSON).
     */
    override fun getGoodsListLive(): LiveData<Triple<ModuleStoreGoodType, ModuleStoreType, Resource<List<ModuleStoreGoodsInfo>>>> {
        // The output Triple puts the good type first and the store type second, the reverse of the
        // source order. Enums are matched by name, so valueOf throws if the module enum has no
        // constant with that name. A Success list is written to JSON and read back as the module
        // type, so only fields whose JSON names match are carried over. Failures pass through
        // untouched. The mapping runs again on every emission of the source.
        return getStoreGoodsData().map { (storeType, goodType, result) ->
            Triple(
                ModuleStoreGoodType.valueOf(goodType.name),
                ModuleStoreType.valueOf(storeType.name),
                when (result) {
                    is Resource.Success -> Resource.Success(getGson().fromJson<List<ModuleStoreGoodsInfo>>(getGson().toJson(result.data), object : TypeToken<List<ModuleStoreGoodsInfo>>() {}.type))
                    is Resource.Failure -> result
                }
            )
        }
    }

    override fun loadRingGoods() {
        // Has the same effect as calling getRingGoodsList directly: results arrive on
        // storeGoodsData.
        getRingGoodsList()
    }
}
