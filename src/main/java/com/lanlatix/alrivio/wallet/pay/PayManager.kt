/*
 * Runs the wallet's in-app purchase flow: it loads the backend recharge list, matches it with
 * store SKU details, creates a backend order, launches the store payment, then has the backend
 * verify the purchase before consuming it. Purchase and restore work both end in
 * onPurchasedResult, which retries verification and consumption up to three times each.
 * getRechargeList fills the productList cache, which queryLowestRechargeMoney and the restore flow
 * read, and the lowest-price text is cached separately. The billing connection must be set up
 * before SKUs or purchases are queried. Almost every step reports a PayStatEvent with its outcome.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import walletbean.DisplayUtil
import walletbean.GuardianListResponse
import walletbean.MediaService
import paymodel.PayItem
import googlepay.GooglePurchase as PurchaseInfo
import paymodel.SkuItem
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.stat.standard.StandardStat
import com.lanlatix.alrivio.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.data.PayChannelUnKnowError
import com.lanlatix.alrivio.wallet.data.PayError
import com.lanlatix.alrivio.wallet.data.ProductConfigChannel
import com.lanlatix.alrivio.wallet.data.ProductType
import com.lanlatix.alrivio.wallet.data.RechargeListEmptyError
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import walletapi.WalletHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import walletstat.PayChannelValues
import java.util.Locale

/**
 * The class is its own CoroutineScope, so the bare launch in the restore flow runs in the private
 * scope below rather than a caller's scope.
 */
class PayManager : PayService, CoroutineScope {

    /**
     * SupervisorJob keeps one failed restore coroutine from cancelling the scope or sibling
     * coroutines, and all of them run on the background dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.background())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    /**
     * Created through its factory on first use, which is the first getBillingFor call.
     */
    private val googleBilling: GoogleBilling by lazy(GoogleBillingFactory)

    private val walletHttpService: WalletHttpService by lazy(WalletHttpServiceFactory)

    /**
     * Stays null until the first fully successful getRechargeList. After that it holds the matched
     * items, which can be an empty list when no SKU matched. The restore flow and
     * queryLowestRechargeMoney both read it.
     */
    private var productList: List<PayItem>? = null
    /**
     * Once set, it is never cleared for the lifetime of this manager.
     */
    private var lowestRechargeText: String? = null

    /**
     * Each channel currently maps to the Google billing. Because this when is an expression,
     * adding a PayChannel value makes it non-exhaustive and forces a new branch here.
     */
    private fun getBillingFor(channel: PayChannel): IPayment {
        return when (channel) {
            PayChannel.Google -> googleBilling
        }
    }

    /**
     * 启动支付网关链接
     */
    override suspend fun connectBilling(channel: PayChannel): Resource<Any?> {
        // Only opens the connection. Callers of getRechargeList or buyProduct need this done
        // first, while the restore flow and queryLowestRechargeMoney call setup themselves.
        return getBillingFor(channel).setup()
    }

    /**
     * 获取充值列表
     */
    override suspend fun getRechargeList(channel: PayChannel): Resource<List<PayItem>> {
        // The request is filtered to this channel's value, and only the Default product config is
        // read below.
        val result = walletHttpService.getRechargeList(DisplayUtil(channels = listOf(channel.value)))
        Logger.logResult("tag_pay", "getRechargeList", result)
        return when (result) {
            is Resource.Success -> {
                // 获取充值产品成功
                val configItems = result.data.data?.productConfigs?.get(ProductConfigChannel.Default.value)?.products
                // A missing data body, a missing Default config or an empty product list all count
                // as failure, reported with code 1010.
                if (configItems.isNullOrEmpty()) {
                    PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).apply {
                        typeKey.withValue(PayChannelValues.ofChannel(channel))
                        resultKey.withValue(CommonEventValue.Result.FAILED)
                        codeKey.withValue(1010)
                    }.report()
                    Resource.Failure(RechargeListEmptyError())
                } else {
                    PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).apply {
                        typeKey.withValue(PayChannelValues.ofChannel(channel))
                        resultKey.withValue(CommonEventValue.Result.SUCCESS)
                    }.report()
                    // Only the ids go to the store, and its answer decides which backend products
                    // survive.
                    val productIds = configItems.map { it.productId }
                    val querySkuResult = getBillingFor(channel).querySkuDetails(productIds)
                    val querySkuList = mutableListOf<SkuItem>()
                    var itemList: List<PayItem> = emptyList()
                    when (querySkuResult) {
                        is Resource.Success -> {
                            val builder = StringBuilder()
                            querySkuResult.data.forEach {
                                querySkuList.add(it)
                                // Builds a summary such as "sku1:USD 4990000,sku2:USD 9990000,"
                                // for the event's reason field. Every entry keeps a trailing
                                // comma.
                                builder.append("${it.skuId}:${it.currency} ${it.priceMicros},")
                            }
                            PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST).apply {
                                typeKey.withValue(PayChannelValues.ofChannel(channel))
                                resultKey.withValue(CommonEventValue.Result.SUCCESS)
                                reasonKey.withValue(builder.toString())
                            }.report()
                            // Keeps only backend products that have a matching store SKU, in
                            // backend order.
                            itemList = matchProducts(configItems, querySkuList)
                        }

                        is Resource.Failure -> {
                            PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST).apply {
                                typeKey.withValue(PayChannelValues.ofChannel(channel))
                                resultKey.withValue(CommonEventValue.Result.FAILED)
                                codeKey.withValue(querySkuResult.error.serverCode)
                            }.report()
                            // A store failure is returned as is and productList is not touched, so
                            // any earlier cache survives.
                            return querySkuResult
                        }
                    }
                    // The cache is replaced only on full success. It can become an empty list, and
                    // that still returns Success.
                    productList = itemList
                    Resource.Success(itemList)
                }
            }

            is Resource.Failure -> {
                PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).apply {
                    typeKey.withValue(PayChannelValues.ofChannel(channel))
                    resultKey.withValue(CommonEventValue.Result.FAILED)
                    codeKey.withValue(result.error.serverCode)
                }.report()
                // A backend failure is passed through unchanged after being reported.
                result
            }
        }
    }

    /**
     * 恢复没有完成的订单
     */
    override fun restorePurchases() {
        // Only the Google channel is restored. This returns at once while the work continues in a
        // coroutine.
        queryAndHandleUnDealPurchases(PayChannel.Google)
    }

    /**
     * 购物入口
     * 1. 查询商品
     * 2. 创建订单
     * 3. 发起支付
     * 4. 支付结果处理
     */
    override suspend fun buyProduct(activity: Activity, payItem: PayItem, tradeId: String?): Resource<Any> {
        // Step 1 queries the store fresh for this single product. A failure aborts before any
        // backend order exists.
        val skuDetail = when (val skuDetailResult = querySku(payItem)) {
            is Resource.Failure -> {
                return skuDetailResult
            }

            is Resource.Success -> {
                skuDetailResult.data
            }
        }
        // 初始化payItem参数
        if (payItem.isPriceUnknown) {
            // Price is kept in hundredths. For example, priceMicros 4,990,000 / 10000 gives 499.
            payItem.price = skuDetail.priceMicros / 10000
            payItem.currency = skuDetail.currency
        }
        // A non-null tradeId reuses an existing order and skips createOrder entirely.
        val newTradeId = if (tradeId != null) {
            tradeId
        } else {
            // 创建订单
            val money = String.format(Locale.ENGLISH, "%.2f", payItem.price.toFloat() / 100).toFloatOrNull()
            val createOrderResult = walletHttpService.createOrder(
                MediaService(
                    productId = payItem.id.toString(),
                    type = payItem.type,
                    channelType = payItem.channelType,
                    currency = payItem.currency,
                    money = money
                )
            )
            Logger.logResult("tag_pay", "createOrder", createOrderResult)
            // Any result other than Success reports a CREATE_ORDER failure with source 0 and
            // returns PayError 1004.
            when (createOrderResult) {
                is Resource.Success -> {
                    // 创建订单成功
                    val data = createOrderResult.data.data
                    // A successful response can still carry no tradeId, and the check below
                    // handles that.
                    data?.tradeId
                }

                else -> {
                    PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                        typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                        resultKey.withValue(CommonEventValue.Result.FAILED)
                        codeKey.withValue((createOrderResult as? Resource.Failure)?.error?.serverCode)
                        sourceKey.withValue(0)
                    }.report()
                    return Resource.Failure(error = PayError(1004))
                }
            }
        }

        // Both a missing created tradeId and a caller-supplied empty tradeId end here with 1005,
        // before the store is launched.
        if (newTradeId.isNullOrEmpty()) {
            PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                resultKey.withValue(CommonEventValue.Result.FAILED)
                codeKey.withValue(1005)
                sourceKey.withValue(0)
            }.report()
            return Resource.Failure(error = PayError(1005))
        } else {
            PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                resultKey.withValue(CommonEventValue.Result.SUCCESS)
                transactionIdKey.withValue(newTradeId)
                sourceKey.withValue(0)
            }.report()
        }
        // Resolved from the item's channelType. By this point a backend order may already have
        // been created.
        val payChannel = PayChannel.findByChannel(payItem.channelType) ?: return Resource.Failure(PayChannelUnKnowError())
        // Suspends until the store reports back. Only the first purchase in the returned list is
        // examined.
        val purchase = getBillingFor(payChannel).launchPaymentFlow(activity, skuDetail)
        val purchaseInfo = purchase.purchases?.list?.getOrNull(0)
        // Code 0 from the store still needs the purchase state checked: pending gives 1012,
        // purchased goes on to verification, anything else gives 1006.
        if (purchase.code == 0) {
            // 支付成功|订单支付成功
            if (purchaseInfo != null && purchaseInfo.isPending) {
                // 订单处于待处理状态
                return Resource.Failure(PayError(1012))
            }
            return if (purchaseInfo != null && purchaseInfo.isPurchased) {
                PayStatEvent(PayStatEvent.Action.PAY).apply {
                    typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                    resultKey.withValue(CommonEventValue.Result.SUCCESS)
                    transactionIdKey.withValue(newTradeId)
                    externalOrderIdKey.withValue(purchaseInfo.orderId)
                    idKey.withValue(purchaseInfo.orderId)
                }.report()
                onPurchasedResult(payItem = payItem, purchase = purchaseInfo, tradeId = newTradeId, from = 0)
            } else {
                PayStatEvent(PayStatEvent.Action.PAY).apply {
                    typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                    resultKey.withValue(CommonEventValue.Result.FAILED)
                    transactionIdKey.withValue(newTradeId)
                    externalOrderIdKey.withValue(purchaseInfo?.orderId)
                    idKey.withValue(purchaseInfo?.orderId)
                    codeKey.withValue(1006)
                }.report()
                // 订单未支付
                Resource.Failure(error = PayError(1006))
            }

        } else {
            // 支付失败|订单支付失败
            if (purchaseInfo == null || !purchaseInfo.isPurchased) {
                PayStatEvent(PayStatEvent.Action.PAY).apply {
                    typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                    resultKey.withValue(CommonEventValue.Result.FAILED)
                    transactionIdKey.withValue(newTradeId)
                    externalOrderIdKey.withValue(purchaseInfo?.orderId)
                    idKey.withValue(purchaseInfo?.orderId)
                    codeKey.withValue(purchase.code)
                    opKey.withValue(
                        if (purchaseInfo?.isPurchased == true) {
                            "purchased"
                        } else {
                            ""
                        }
                    )
                }.report()
                // The store's own code is surfaced as the PayError code.
                return Resource.Failure(PayError(purchase.code))
            } else {
                // 订单已经完成支付
                return onPurchasedResult(payItem = payItem, purchase = purchaseInfo, tradeId = newTradeId, from = 0)
            }
        }
    }

    /**
     * Resolves the channel from the item, queries just its productId, and takes the first SKU. An
     * empty answer fails with 1009.
     */
    private suspend fun querySku(payItem: PayItem): Resource<SkuItem> {
        val payChannel = PayChannel.findByChannel(payItem.channelType) ?: return Resource.Failure(PayChannelUnKnowError())
        return when (val result = getBillingFor(payChannel).querySkuDetails(listOf(payItem.productId))) {
            is Resource.Success -> {
                val skuDetail = result.data.getOrNull(0) ?: return Resource.Failure(PayError(1009))
                Resource.Success(skuDetail)
            }

            is Resource.Failure -> result
        }
    }

    /**
     * Every activity result is forwarded to the Google billing, whatever the requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getBillingFor(PayChannel.Google).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 查询最低充值金额，结果会被缓存
     */
    override suspend fun queryLowestRechargeMoney(): Resource<String> {
        // A cached text returns immediately, without touching billing or the network.
        lowestRechargeText?.let {
            return Resource.Success(it)
        }
        var itemList = productList
        // With no cached list, connect and fetch it. A successful getRechargeList also fills
        // productList for later calls.
        if (itemList == null) {
            val connectResult = getBillingFor(PayChannel.Google).setup()
            if (connectResult is Resource.Failure) {
                return connectResult
            }
            val rechargeListResult = getRechargeList(PayChannel.Google)
            if (rechargeListResult is Resource.Success) {
                itemList = rechargeListResult.data
            } else if (rechargeListResult is Resource.Failure) {
                return rechargeListResult
            }
        }
        // Only coin-type products count toward the lowest recharge.
        val rechargeList = mutableListOf<PayItem>()
        itemList?.forEach {
            if (it.type == ProductType.Coin.type) {
                rechargeList.add(it)
            }
        }
        // The lowest item is whichever one PayItemComparator sorts first. An empty list gives
        // null.
        val lowestItem = rechargeList.sortedWith(PayItemComparator()).getOrNull(0)
        if (lowestItem != null) {
            // Price is converted from hundredths with thousands grouping. For example, 123456 and
            // "USD" becomes "1,234.56 USD".
            val text = String.format(
                Locale.ENGLISH,
                "%,.2f %s",
                lowestItem.price.toFloat() / 100, lowestItem.currency
            )
            lowestRechargeText = text
            return Resource.Success(text)
        }
        // Nothing is cached on failure. If productList is a cached empty list, later calls skip
        // the refetch and fail again here.
        return Resource.Failure(RechargeListEmptyError())
    }

    /**
     *  用第三方商品列表匹配后台商品列表的id，
     *  匹配到的商品更新标题，价格，币种等信息后返回
     */
    private fun matchProducts(payItems: List<PayItem>, skuDetails: List<SkuItem>?): List<PayItem> {
        // This local list shadows the field of the same name, so the productList cache is not
        // changed here.
        val productList = mutableListOf<PayItem>()
        payItems.forEach {
            // 把后台的商品数据和谷歌支付产品数据进行匹配
            val skuItem = skuDetails?.firstOrNull { item ->
                item.skuId == it.productId
            } ?: return@forEach
            // Mutates the backend PayItem objects in place: the title becomes the skuId, the price
            // is in hundredths (priceMicros / 10000) and the currency and paymentType come from
            // the store.
            it.title = skuItem.skuId
            it.price = skuItem.priceMicros / 10000
            it.currency = skuItem.currency
            it.paymentType = skuItem.type.value
            productList.add(it)
        }
        return productList
    }

    /**
     * 支付结果处理
     * 通知后台校验订单，校验成功后消耗订单，各最多尝试3次
     */
    private suspend fun onPurchasedResult(payItem: PayItem, purchase: PurchaseInfo, tradeId: String?, from: Int): Resource<Any> {
        // from is passed through to every event's source field: 0 comes from buyProduct and 1 from
        // the restore flow.
        val payChannel = PayChannel.findByChannel(payItem.channelType) ?: return Resource.Failure(PayChannelUnKnowError())
        var verifyOrderSuccess = false
        // 1 until 4 runs retry = 1, 2 and 3, so there are at most three back-to-back verify
        // attempts with no delay.
        for (retry in 1 until 4) {
            // Sends the store's order id, token, signature and original JSON with the backend
            // tradeId and cached device id, so the backend can check the purchase.
            val verifyResult = walletHttpService.verifyOrder(GuardianListResponse(
                orderId = purchase.orderId,
                tradeId = tradeId,
                deviceId = App.instance.deviceIdService.getCachedDeviceId(),
                productId = purchase.productId,
                purchaseToken = purchase.purchaseToken,
                channelType = payItem.channelType,
                sign = purchase.signature,
                packageName = purchase.packageName,
                originJson = purchase.originalJson
            ))
            Logger.logResultVerbose("tag_pay", "verifyOrder", verifyResult)
            if (verifyResult is Resource.Success) {
                // 校验成功
                PayStatEvent(PayStatEvent.Action.VERIFY_ORDER).apply {
                    typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                    resultKey.withValue(CommonEventValue.Result.SUCCESS)
                    transactionIdKey.withValue(tradeId)
                    externalOrderIdKey.withValue(purchase.orderId)
                    idKey.withValue(purchase.orderId)
                    sourceKey.withValue(from)
                }.report()
                // 上报标准事件
                StandardStat.reportPurchase(payItem.category, tradeId, purchase.orderId)
                // 刷新用户资产信息
                ProfileManager.refreshUserAsset(FromScene.CHARGE.scene)
                // On success, the purchase event is reported and the user asset refresh starts
                // before the loop exits.
                verifyOrderSuccess = true
                break
            } else {
                PayStatEvent(PayStatEvent.Action.VERIFY_ORDER).apply {
                    typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                    resultKey.withValue(CommonEventValue.Result.FAILED)
                    codeKey.withValue((verifyResult as? Resource.Failure)?.error?.serverCode)
                    transactionIdKey.withValue(tradeId)
                    externalOrderIdKey.withValue(purchase.orderId)
                    idKey.withValue(purchase.orderId)
                    sourceKey.withValue(from)
                }.report()
            }
        }
        // After three failed verifications the purchase is never consumed. It can then come back
        // from queryPurchases on a later restore.
        if (!verifyOrderSuccess) {
            return Resource.Failure(error = PayError(1008))
        }

        // Consumption gets up to three attempts, stopping at the first success.
        for (retry in 1 until 4) {
            val consumeResult = getBillingFor(payChannel).consume(purchase.purchaseToken)
            if (consumeResult is Resource.Success) {
                PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                    typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                    resultKey.withValue(CommonEventValue.Result.SUCCESS)
                    transactionIdKey.withValue(tradeId)
                    externalOrderIdKey.withValue(purchase.orderId)
                    idKey.withValue(purchase.orderId)
                    sourceKey.withValue(from)
                }.report()
                break
            } else {
                PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                    typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                    resultKey.withValue(CommonEventValue.Result.FAILED)
                    codeKey.withValue((consumeResult as? Resource.Failure)?.error?.serverCode)
                    transactionIdKey.withValue(tradeId)
                    externalOrderIdKey.withValue(purchase.orderId)
                    idKey.withValue(purchase.orderId)
                    sourceKey.withValue(from)
                }.report()
            }
        }

        // Once verification has succeeded this returns Success, even if all three consume attempts
        // failed.
        return Resource.Success(Any())
    }

    /**
     * 查询还未处理的订单
     * 已确认的订单直接消耗，其余已支付订单重新创建订单后交给后台校验
     */
    private fun queryAndHandleUnDealPurchases(payChannel: PayChannel) {
        // Fire and forget: the caller gets no result, and each purchase is handled one after
        // another inside this coroutine.
        launch {
            val connectResult = getBillingFor(payChannel).setup()
            // A failed connection ends the restore silently, with no event reported.
            if (connectResult !is Resource.Success) {
                return@launch
            }
            val purchaseQueryResult = getBillingFor(payChannel).queryPurchases()
            Logger.logResult("tag_pay", "queryPurchases", purchaseQueryResult)
            if (purchaseQueryResult !is Resource.Success) {
                PayStatEvent(PayStatEvent.Action.QUERY_PURCHASE).apply {
                    resultKey.withValue(CommonEventValue.Result.FAILED)
                    codeKey.withValue((purchaseQueryResult as? Resource.Failure)?.error?.serverCode)
                }.report()
                return@launch
            }
            PayStatEvent(PayStatEvent.Action.QUERY_PURCHASE).apply {
                resultKey.withValue(CommonEventValue.Result.SUCCESS)
            }.report()
            purchaseQueryResult.data.list.forEach {
                // Purchases that are not in the purchased state, such as pending ones, are left
                // alone.
                if (!it.isPurchased) {
                    //如果内部并没有支付，则不在这里处理
                    return@forEach
                }
                // An already acknowledged purchase is consumed directly without backend
                // verification, and its event uses source 1.
                if (it.isAcknowledged) {
                    val consumeResult = getBillingFor(payChannel).consume(it.purchaseToken)
                    if (consumeResult is Resource.Success) {
                        PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                            typeKey.withValue(PayChannelValues.ofChannel(payChannel))
                            resultKey.withValue(CommonEventValue.Result.SUCCESS)
                            externalOrderIdKey.withValue(it.orderId)
                            idKey.withValue(it.orderId)
                            sourceKey.withValue(1)
                        }.report()
                    } else {
                        PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                            typeKey.withValue(PayChannelValues.ofChannel(payChannel))
                            resultKey.withValue(CommonEventValue.Result.FAILED)
                            externalOrderIdKey.withValue(it.orderId)
                            idKey.withValue(it.orderId)
                            codeKey.withValue((consumeResult as? Resource.Failure)?.error?.serverCode)
                            sourceKey.withValue(1)
                        }.report()
                    }
                    return@forEach
                }
                // Finds the backend product matching the purchase's productId, first from the
                // cached list.
                val payItem: PayItem?
                if (!productList.isNullOrEmpty()) {
                    payItem = productList?.firstOrNull { item ->
                        item.productId == it.productId
                    }
                } else {
                    // 商品列表为空时先拉取充值列表
                    if (getRechargeList(payChannel) !is Resource.Success) {
                        return@forEach
                    }
                    payItem = productList?.firstOrNull { item ->
                        item.productId == it.productId
                    }
                }
                // Purchases for products not in the recharge list are skipped without any event.
                if (payItem == null) {
                    return@forEach
                }
                // 进行补单操作
                val orderCreateResult = walletHttpService.createOrder(
                    MediaService(productId = payItem.id.toString(), type = payItem.type, channelType = payItem.channelType))
                Logger.logResult("tag_pay", "createOrder", orderCreateResult)
                if (orderCreateResult !is Resource.Success) {
                    PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                        typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                        resultKey.withValue(CommonEventValue.Result.FAILED)
                        codeKey.withValue((orderCreateResult as? Resource.Failure)?.error?.serverCode)
                        sourceKey.withValue(1)
                    }.report()
                    return@forEach
                }
                // A successful response with a null or empty tradeId is reported as code 1005, and
                // the purchase is then not verified.
                val tradeId = orderCreateResult.data.data?.tradeId
                if (tradeId.isNullOrEmpty()) {
                    PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                        typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                        resultKey.withValue(CommonEventValue.Result.FAILED)
                        codeKey.withValue(1005)
                        sourceKey.withValue(1)
                    }.report()
                } else {
                    PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                        typeKey.withValue(PayChannelValues.ofType(payItem.channelType))
                        resultKey.withValue(CommonEventValue.Result.SUCCESS)
                        transactionIdKey.withValue(tradeId)
                    }.report()
                    // Verifies and consumes with source 1. Its Resource result is ignored, so
                    // failures show up only in the reported events.
                    onPurchasedResult(payItem, it, tradeId, 1)
                }
            }
        }
    }

}
