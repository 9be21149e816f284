/*
 * Declares the wallet endpoints as suspend Retrofit POST calls, each returning its payload in
 * Response inside Result2. Seven endpoints take a small body class nested at the bottom, and five
 * of them have an overload that takes plain values, wraps them into that body and delegates. The
 * recharge calls use walletbean bodies: getRechargeList lists packages by channel, createOrder
 * returns a tradeId, and verifyOrder sends a body with its own tradeId field. payermax/order is
 * the only path outside wallet/.
 */
package walletapi

import app.settings.Result2
import app.socket.Response
import app.wallet2.ChannelRechargeInfo as PayChannel
import app.wallet2.PayerMaxOrderStatus as PayResult
import app.wallet2.UserCoinConsumeRecordInfo as ConsumptionRecord
import app.wallet2.UserCurrencyRecordInfo as PayRecord
import app.wallet2.UserRechargeRecordInfo as OrderHistoryData
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import walletdata.CurrencyNotify
import walletdata.DiamondRecord
import app.wallet2.GoldDiamondConfigInfo
import paymodel.PayItem
import walletbean.DisplayUtil
import walletbean.GuardianListResponse
import walletbean.MediaService

/**
 * Wallet endpoints under `/api/wallet/`: the account's currency counts, the pay channels and the
 * pay and consumption records.
 */
interface WalletHttpService {

    /**
     * [req] names the currencies as their wire bytes joined by commas, e.g. "0,1,9".
     */
    @POST("wallet/currency")
    suspend fun queryCurrency(@Body req: CurrencyRequest): Result2<Response<CurrencyNotify>>

    /**
     * queryCurrency("0,1,9") posts {"currencies":"0,1,9"} through the annotated overload above.
     */
    suspend fun queryCurrency(currencies: String): Result2<Response<CurrencyNotify>> = queryCurrency(CurrencyRequest(currencies))

    @POST("wallet/thirdPayOpen")
    suspend fun checkThirdPayOpen(@Body req: ThirdPayOpenRequest): Result2<Response<String>>

    suspend fun checkThirdPayOpen(cover: Int, channelType: String): Result2<Response<String>> =
        checkThirdPayOpen(ThirdPayOpenRequest(cover, channelType))

    /**
     * The default Any() body lets callers pass nothing; orderHistory, consumptionRecords and
     * diamondRecords use the same default.
     */
    @POST("wallet/payChannels")
    suspend fun queryPayChannels(@Body req: Any = Any()): Result2<Response<List<PayChannel>>>

    @POST("wallet/payOrder")
    suspend fun queryPayOrder(@Body req: PriceRequest): Result2<Response<Any>>

    /**
     * The price goes out as a string, so 199L is sent as {"price":"199"}.
     */
    suspend fun queryPayOrder(price: Long): Result2<Response<Any>> = queryPayOrder(PriceRequest(price.toString()))

    @POST("wallet/orderHistory")
    suspend fun queryOrderHistory(@Body req: Any = Any()): Result2<Response<List<OrderHistoryData>>>

    @POST("wallet/consumptionRecords")
    suspend fun queryConsumptionRecords(@Body req: Any = Any()): Result2<Response<List<ConsumptionRecord>>>

    @POST("wallet/payRecords")
    suspend fun queryPayRecords(@Body req: TimestampRequest): Result2<Response<List<PayRecord>>>

    /**
     * The timestamp is sent unchanged as a number, e.g. {"timestamp":123}.
     */
    suspend fun queryPayRecords(timestamp: Long): Result2<Response<List<PayRecord>>> = queryPayRecords(TimestampRequest(timestamp))

    @POST("payermax/order")
    suspend fun queryPayerMaxOrder(@Body req: OrderRequest): Result2<Response<PayResult>>

    /**
     * Wraps the order id as {"orderId":...} for payermax/order.
     */
    suspend fun queryPayerMaxOrder(orderId: String): Result2<Response<PayResult>> = queryPayerMaxOrder(OrderRequest(orderId))

    @POST("wallet/rechargeList")
    suspend fun getRechargeList(@Body req: DisplayUtil): Result2<Response<RechargeListRes>>

    @POST("wallet/createOrder")
    suspend fun createOrder(@Body req: MediaService): Result2<Response<CreateOrderRes>>

    @POST("wallet/verifyOrder")
    suspend fun verifyOrder(@Body req: GuardianListResponse): Result2<Response<Any>>

    @POST("wallet/diamondExchangeList")
    suspend fun getDiamondTransferGoldConfig(@Body req: VersionRequest): Result2<Response<List<GoldDiamondConfigInfo>>>

    /**
     * Only an id is posted; the exchange itself is decided by the server.
     */
    @POST("wallet/diamondExchange")
    suspend fun exchange(@Body req: IdRequest): Result2<Response<Any>>

    @POST("wallet/diamondRecords")
    suspend fun getDiamondRecords(@Body req: Any = Any()): Result2<Response<List<DiamondRecord>>>

    data class CurrencyRequest(@SerializedName("currencies") val currencies: String)

    data class ThirdPayOpenRequest(@SerializedName("cover") val cover: Int, @SerializedName("channelType") val channelType: String)

    data class PriceRequest(@SerializedName("price") val price: String)

    data class TimestampRequest(@SerializedName("timestamp") val timestamp: Long)

    data class OrderRequest(@SerializedName("orderId") val orderId: String)

    data class VersionRequest(@SerializedName("version") val version: Long)

    data class IdRequest(@SerializedName("id") val id: Long)

    /** The recharge packages by config channel ("default"). */
    data class RechargeListRes(@SerializedName("productConfigs") val productConfigs: Map<String, ProductConfig>?)

    /**
     * Both products and the enclosing productConfigs may be null, so a package list is reached
     * through two nullable steps, e.g. productConfigs?.get("default")?.products.
     */
    data class ProductConfig(@SerializedName("products") val products: List<PayItem>?)

    /**
     * Nullable; GuardianListResponse, the body of verifyOrder, has a tradeId field of the same
     * type.
     */
    data class CreateOrderRes(@SerializedName("tradeId") val tradeId: String?)
}
