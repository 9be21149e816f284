/*
 * Declares the wallet's server calls for pay channels, orders, pay and consumption records and the
 * diamond-to-gold exchange. Each one suspends and returns its answer in a Resource, most of them
 * around an ApiResponse. Next to these sits a per-currency count that the set form of
 * getCurrencyCount fills and the single form reads without suspending. Screens that show a count
 * read it through the single form, and they can register listeners with addCurrencyListener and
 * take them off again with removeCurrencyListener.
 */
package com.lanlatix.alrivio.wallet.manager

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import app.wallet2.ChannelRechargeInfo as PayChannel
import app.wallet2.PayerMaxOrderStatus as PayResult
import app.wallet2.UserCoinConsumeRecordInfo as ConsumptionRecord
import app.wallet2.UserCurrencyRecordInfo as PayRecord
import app.wallet2.UserRechargeRecordInfo as OrderHistoryData
import com.lanlatix.alrivio.module.wallet.data.Currency
import walletdata.CurrencyNotify
import walletdata.DiamondRecord
import app.wallet2.GoldDiamondConfigInfo
import walletlistener.WalletCurrencyListener

/**
 * The wallet's balances and pay queries, as the wallet service and screens use them.
 */
interface WalletService {
    /**
     * Answers whether the third-party channel named by channelType is open; cover is passed on as
     * given.
     */
    suspend fun checkThirdPayOpen(cover: Int, channelType: String): Resource<Boolean>

    suspend fun queryPayChannels(): Resource<ApiResponse<List<PayChannel>>>

    suspend fun queryPayOrder(price: Long): Resource<ApiResponse<Any>>

    suspend fun queryOrderHistory(): Resource<ApiResponse<List<OrderHistoryData>>>

    suspend fun queryConsumptionRecords(): Resource<ApiResponse<List<ConsumptionRecord>>>

    suspend fun queryPayRecords(timestamp: Long): Resource<ApiResponse<List<PayRecord>>>

    /**
     * Unlike the other order queries, it takes the price as a String, and its result comes without
     * an ApiResponse wrapper.
     */
    suspend fun queryPayerMaxOrder(price: String): Resource<PayResult>

    /**
     * The cached count, 0 before the first fetch.
     */
    fun getCurrencyCount(currency: Currency): Int

    /**
     * Asks the server for [currencies] and caches what it answers.
     */
    suspend fun getCurrencyCount(currencies: Set<Currency>): Resource<Map<Currency, Int>>

    suspend fun loadCurrencies(): Resource<CurrencyNotify>

    fun fetchCurrency()

    fun clear()

    fun showWalletRechargeDialog(activity: Activity, fragmentManager: FragmentManager)

    /**
     * A listener added here stays registered until the same instance is passed to
     * removeCurrencyListener.
     */
    fun addCurrencyListener(listener: WalletCurrencyListener)

    fun removeCurrencyListener(listener: WalletCurrencyListener)

    /**
     * The config query carries the caller's version.
     */
    suspend fun getDiamondTransferGoldConfig(version: Long): Resource<ApiResponse<List<GoldDiamondConfigInfo>>>

    suspend fun exchange(id: Long): Resource<ApiResponse<Any>>

    suspend fun getDiamondRecords(): Resource<ApiResponse<List<DiamondRecord>>>
}
