/*
 * Keeps an in-memory cache of the current user's currency balances and tells registered listeners
 * when those balances change. The cache is filled both by HTTP currency queries and by server
 * pushes. Most other wallet requests are passed to the HTTP service, and a few have their results
 * reshaped first. Merchant purchase notices are queued and shown as floating views one at a time,
 * guarded by an atomic flag. The init block registers the network listener and both push handlers,
 * then applies the current recharge-package config so the recharge entry point is already decided.
 */
package com.lanlatix.alrivio.wallet.manager

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.wallet2.UserCoinConsumeRecordInfo as ConsumptionRecord
import walletdata.CurrencyNotify
import walletdata.MerchantNotify
import walletdata.DiamondRecord
import app.wallet2.GoldDiamondConfigInfo
import app.wallet2.UserRechargeRecordInfo as OrderHistoryData
import app.wallet2.ChannelRechargeInfo as PayChannel
import app.wallet2.UserCurrencyRecordInfo as PayRecord
import app.wallet2.PayerMaxOrderStatus as PayResult
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.NetworkStateListener
import com.lanlatix.frame.util.registerNetworkListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.ConfigChangeListener as GlobalConfigListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.view.floatview.PurchaseCoinFloatView
import walletapi.WalletHttpService
import walletlistener.WalletCurrencyListener
import floatinfo.PurchaseCoinInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import floatview.SinglePKFloatView
import listener.ListenerSet as ListenerList
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class WalletManager : WalletService, NetworkStateListener, GlobalConfigListener, CoroutineScope {
    /**
     * The SupervisorJob keeps one failed launch (a currency fetch, a dialog or a notice) from
     * cancelling the other coroutines started from this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.ui())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val walletHttpService: WalletHttpService by lazy(WalletManagerWalletHttpServiceClosure2)
    /**
     * Missing keys read as 0 through getCurrencyCount. Entries are overwritten by each query or
     * push, and removed only by clear().
     */
    private val currencyCounts = ConcurrentHashMap<Currency, Int>()
    private val currencyListeners = ListenerList<WalletCurrencyListener>()
    /**
     * Notices wait here until noticeShowing lets showNextPurchaseNotice take the next one.
     */
    private var pendingNotices = ConcurrentLinkedQueue<MerchantNotify>()
    /**
     * While true, later notices stay queued instead of being shown at the same time.
     */
    internal var noticeShowing = AtomicBoolean(false)
    internal val floatViewFactory by lazy { SinglePKFloatView() }

    /**
     * Chooses between the recharge-package dialog and the wallet page in showWalletRechargeDialog.
     */
    internal var hasRechargePackage = false

    private val currencyNotifyListener = object : RequestCallback<CurrencyNotify> {
        override val uri = "CURRENCY_NOTIFY"

        override fun handle(data: CurrencyNotify) {
            cacheCurrency(data)
        }

        override fun shouldHandle(data: CurrencyNotify): Boolean {
            return data != null
        }
    }

    private val merchantImListener = object : RequestCallback<MerchantNotify> {
        override val uri = "MERCHANT_IM"

        override fun handle(data: MerchantNotify) {
            enqueueNotice(data)
        }

        override fun shouldHandle(data: MerchantNotify): Boolean {
            return data != null
        }
    }

    init {
        registerNetworkListener(this)
        App.instance.networkService.registerNotify(currencyNotifyListener)
        App.instance.networkService.registerNotify(merchantImListener)
        // If the config has no entry yet, the flag stays false until onConfigChanged is called
        // with this config type.
        globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)?.also {
            onConfigChanged(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, it)
        }
    }

    override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) {
            // Any non-empty list enables the package. For example, one entry sets it to true and
            // an empty list sets it to false. Other config types are ignored.
            hasRechargePackage = config.isNotEmpty()
        }
    }

    override fun onNetworkChanged(connected: Boolean) {
        if (connected) {
            // Balances are refreshed only when the connection comes back. A disconnect leaves the
            // cached counts as they are.
            fetchCurrency()
        }
    }

    override suspend fun checkThirdPayOpen(
        cover: Int,
        channelType: String
    ): Resource<Boolean> {
        // A successful call becomes true only if the inner data is non-null and non-empty. Every
        // non-success is replaced by a new ErrorInfo, so the original error is not passed on.
        return when(val response = walletHttpService.checkThirdPayOpen(cover, channelType)) {
            is Resource.Success -> Resource.Success(!response.data.data.isNullOrEmpty())
            else -> Resource.Failure(ErrorInfo())
        }
    }

    override suspend fun queryPayChannels(): Resource<ApiResponse<List<PayChannel>>> {
        return walletHttpService.queryPayChannels()
    }

    override suspend fun queryPayOrder(price: Long): Resource<ApiResponse<Any>> {
        return walletHttpService.queryPayOrder(price)
    }

    override suspend fun queryOrderHistory(): Resource<ApiResponse<List<OrderHistoryData>>> {
        return walletHttpService.queryOrderHistory()
    }

    override suspend fun queryConsumptionRecords(): Resource<ApiResponse<List<ConsumptionRecord>>> {
        return walletHttpService.queryConsumptionRecords()
    }

    override suspend fun queryPayRecords(timestamp: Long): Resource<ApiResponse<List<PayRecord>>> {
        return walletHttpService.queryPayRecords(timestamp)
    }

    override suspend fun getDiamondTransferGoldConfig(version: Long): Resource<ApiResponse<List<GoldDiamondConfigInfo>>> {
        return walletHttpService.getDiamondTransferGoldConfig(WalletHttpService.VersionRequest(version))
    }

    /**
     * Exchanges diamonds for coins by the config [id]; the new balances come back as a currency push.
     */
    override suspend fun exchange(id: Long): Resource<ApiResponse<Any>> {
        return walletHttpService.exchange(WalletHttpService.IdRequest(id))
    }

    override suspend fun getDiamondRecords(): Resource<ApiResponse<List<DiamondRecord>>> {
        return walletHttpService.getDiamondRecords()
    }

    override suspend fun queryPayerMaxOrder(price: String): Resource<PayResult> {
        // Every non-success is replaced by a new ErrorInfo, so callers never see the service's own
        // error.
        return when(val response = walletHttpService.queryPayerMaxOrder(price)) {
            is Resource.Success -> Resource.Success(response.data.data!!)
            else -> Resource.Failure(ErrorInfo())
        }
    }

    /**
     * Reads only the cache with no network call, so it returns 0 for currencies that were never
     * loaded.
     */
    override fun getCurrencyCount(currency: Currency) = currencyCounts[currency] ?: 0

    override suspend fun getCurrencyCount(currencies: Set<Currency>): Resource<Map<Currency, Int>> {
        // Joins the currency values with commas in the set's iteration order, leaving out the
        // separator after the last index. Three currencies give two commas, and an empty set gives
        // an empty string.
        val params = StringBuilder()
        currencies.forEachIndexed { index, currency ->
            params.append(currency.value)
            if (index != currencies.size - 1) params.append(',')
        }
        return when (val response = getCurrency(params.toString())) {
            is Resource.Success -> {
                val result = HashMap<Currency, Int>()
                // getCurrency has already cached the response, but only for the current uid. This
                // loop writes the cache again with no uid check, and it keeps only the types that
                // Currency.fromValue recognises.
                response.data.currencies.forEach { data ->
                    Currency.fromValue(data.type)?.also {
                        val count = data.count
                        currencyCounts[it] = count
                        result[it] = count
                    }
                }
                Resource.Success(result)
            }
            is Resource.Failure -> response
        }
    }

    override suspend fun loadCurrencies(): Resource<CurrencyNotify> {
        // Requests a fixed set of three currencies, each value turned into an Int before it is
        // formatted.
        val currencies = "${Currency.Coin.value.toInt()},${Currency.Diamond.value.toInt()},${Currency.DecimalPartsDiamond.value.toInt()}"
        return getCurrency(currencies)
    }

    override fun fetchCurrency() {
        // Fire-and-forget: the result is discarded, and the cache and listeners are updated inside
        // getCurrency.
        launch {
            loadCurrencies()
        }
    }

    internal suspend fun getCurrency(currencies: String): Resource<CurrencyNotify> {
        return when (val response = walletHttpService.queryCurrency(currencies)) {
            is Resource.Success -> {
                // On success the data is cached, and listeners notified, before it is returned. A
                // failure is passed through unchanged.
                val data = response.data.data!!
                cacheCurrency(data)
                Resource.Success(data)
            }
            is Resource.Failure -> response
        }
    }

    override fun clear() {
        // Only the balance cache is emptied. Listeners and queued notices are kept.
        currencyCounts.clear()
    }

    override fun showWalletRechargeDialog(activity: Activity, fragmentManager: FragmentManager) {
        launch(Dispatcher.ui()) {
            // If the router returns no fragment, nothing is shown and there is no fallback to the
            // wallet page.
            if (hasRechargePackage) {
                (Router.getFragment("/operation/recharge_package") as BaseDialogFragment?)?.also {
                    val args = Bundle()
                    // The dialog receives a fixed source value of 5 under extra_source.
                    args.putInt("extra_source", 5)
                    it.arguments = args
                    it.show(fragmentManager)
                }
            } else {
                Router.build(activity, "/wallet").start()
            }
        }
    }

    // Only counts that belong to the current user are cached and broadcast.
    internal fun cacheCurrency(data: CurrencyNotify) {
        // Pushes or query results for any other uid leave the cache unchanged and trigger no
        // listener.
        if (data.uid != ProfileManager.getMyUid()) return
        val result = HashMap<Currency, Int>()
        data.currencies.forEach {
            Currency.fromValue(it.type)?.also { currency ->
                val count = it.count
                currencyCounts[currency] = count
                result[currency] = count
            }
        }
        // Listeners receive only the recognised currencies from this update, and they are not
        // called when none are recognised.
        if (result.isNotEmpty()) {
            notifyCurrencyChanged(result)
        }
    }

    internal fun enqueueNotice(data: MerchantNotify) {
        // The notice is queued before the show attempt, so it waits in the queue if another notice
        // is already on screen.
        pendingNotices.add(data)
        showNextPurchaseNotice()
    }

    // Shows queued purchase notices one at a time.
    internal fun showNextPurchaseNotice() {
        // compareAndSet lets only one caller go on to show a notice. Callers that lose return and
        // leave their notices queued.
        if (!noticeShowing.compareAndSet(false, true)) {
            return
        }
        val notice = pendingNotices.poll()
        if (notice == null) {
            // The flag is cleared once the queue is empty, so the next enqueueNotice can show its
            // notice at once.
            noticeShowing.set(false)
            return
        }
        showPurchaseCoinNotice(notice)
    }

    private fun showPurchaseCoinNotice(notice: MerchantNotify) {
        launch(Dispatcher.ui()) {
            // The callback is attached before the view is added. The view is added to the window
            // only when the factory returns a PurchaseCoinFloatView.
            floatViewFactory.create(PurchaseCoinInfo(2, notice))?.let {
                it.onSelfRemovedCallback = WalletManagerShowPurchaseCoinNoticeFloatViewClosure1x1x1(this@WalletManager)
                if (it is PurchaseCoinFloatView) {
                    WindowManagerProxy.requireModeWindowManager.addView2(it)
                }
            }
        }
    }

    override fun addCurrencyListener(listener: WalletCurrencyListener) {
        currencyListeners.add(listener)
    }

    override fun removeCurrencyListener(listener: WalletCurrencyListener) {
        currencyListeners.remove(listener)
    }

    private fun notifyCurrencyChanged(data: Map<Currency, Int>) {
        // Hands the map of changed counts to every listener registered through
        // addCurrencyListener.
        currencyListeners.dispatch(
            WalletManagerNotifyCurrencyChangedClosure(data)
        )
    }
}
