/*
 * Retrofit suspend endpoints under "store/", each a POST returning Result2 of Response. Most take
 * plain query parameters. Giving a good and buying a customized ID take JSON bodies from goods.
 * The two getGift... listing methods read different GiftGoodsInfo types.
 */
package http

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import goods.DisplayUtil
import goods.GiftGoodRequest
import goods.GoodIdBuyRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Store endpoints: the goods on sale, buying them with coins, using or giving them, and the
 * customized IDs.
 */
interface StoreHttpService {

    /**
     * Both filters are required integers sent in the query.
     */
    @POST("store/goodsList")
    suspend fun getStoreGoodList(@Query("goodsType") goodsType: Int, @Query("storeType") storeType: Int): Result2<Response<List<StoreGoodsInfo>>>

    @POST("store/ringList")
    suspend fun getRingGoodsList(): Result2<Response<List<StoreGoodsInfo>>>

    /**
     * The Boolean flags go into the query as "true" or "false".
     */
    @POST("store/buy")
    suspend fun buyGood(@Query("goodsId") goodId: Long, @Query("cpProposal") isCpProposal: Boolean, @Query("useRing") useRing: Boolean): Result2<Response<Any>>

    /**
     * opType is passed through unchanged as an integer.
     */
    @POST("store/use")
    suspend fun useGood(@Query("goodsId") goodId: Long, @Query("opType") opType: Int): Result2<Response<Any>>

    @POST("store/give")
    suspend fun giftGood(@Body req: GiftGoodRequest): Result2<Response<Any>>

    /**
     * onlyQueryRing is an Int flag, not a Boolean. The result groups GiftGoodsInfo lists under
     * string keys.
     */
    @POST("store/giftGoods")
    suspend fun getGiftGoodsInWindow(@Query("uid") uid: Long, @Query("coupleUid") coupleUid: Long, @Query("onlyRing") onlyQueryRing: Int): Result2<Response<Map<String, List<GiftGoodsInfo>>>>

    @POST("store/goodIdInfo")
    suspend fun getGoodIdInfo(@Query("goodId") goodId: Long): Result2<Response<GoodIdInfo>>

    /**
     * Buys the customized ID at the price entry chosen by discount.
     */
    @POST("store/buyGoodId")
    suspend fun buyGoodId(@Body req: GoodIdBuyRequest): Result2<Response<Any>>

    /**
     * The payload's goodsId is null when the user holds no customized ID.
     */
    @POST("store/myGoodId")
    suspend fun getMyGoodIdInfo(@Query("uid") uid: Long): Result2<Response<DisplayUtil>>

    /**
     * Reads module.store.data.GiftGoodsInfo, a different class from the GiftGoodsInfo returned by
     * getGiftsGoodsInWindow.
     */
    @POST("store/giftGoodsList")
    suspend fun getGiftGoods(@Query("uid") uid: Long): Result2<Response<List<com.lanlatix.alrivio.module.store.data.GiftGoodsInfo>>>

    /**
     * uid may be null, in which case Retrofit leaves the parameter out of the query.
     */
    @POST("store/userGoodsList")
    suspend fun getUserGoodsList(@Query("uid") uid: Long?): Result2<Response<app.store.GetUserGoodsListRes>>

}
