/*
 * Holds the wallet screen's state as LiveData: coin and diamond balances, recharge items,
 * payment-channel setup, purchases, exchanges and record lists. At construction it registers as a
 * currency listener with walletManager and unregisters in onCleared, so balance pushes reach
 * onCurrencyChanged and update the coin and diamond LiveData. Most fetches launch a coroutine in
 * viewModelScope, await a walletManager, payManager or profile call, and post the resulting
 * Resource through send. The balance and list fields are shared for the life of the ViewModel,
 * while the order query, channel setup and purchase methods return a new LiveData per call.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.wallet.WalletSource
import app.wallet2.UserCoinConsumeRecordInfo as ConsumptionRecord
import walletdata.DiamondRecord
import app.wallet2.GoldDiamondConfigInfo as DiamondTransferGoldConfig
import app.wallet2.UserRechargeRecordInfo as OrderHistoryData
import paymodel.PayItem
import app.wallet2.PayerMaxOrderStatus as PayResult
import walletdata.CurrencyNotify as WalletInfo
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import locale.LocaleUtil
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.alrivio.wallet.pay.payManager
import walletlistener.WalletCurrencyListener
import kotlinx.coroutines.launch
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import java.math.BigDecimal

class WalletViewModel : BaseViewModel(), WalletViewModel2, WalletSource, WalletCurrencyListener {

    /**
     * Besides getMyCoinCount, this is posted directly by onCurrencyChanged whenever a pushed
     * change includes a Coin entry.
     */
    override val coinCountLiveData: LiveData<Resource<Int>> = MutableLiveData()
    val walletInfoLiveData: LiveData<Resource<WalletInfo>> = MutableLiveData()

    val diamondCountLiveData: LiveData<Resource<BigDecimal>> = MutableLiveData()

    val rechargeListLiveData: LiveData<Resource<List<PayItem>>> = MutableLiveData()

    val thirdPayOpenLiveData: LiveData<Resource<Boolean>> = MutableLiveData()

    val stateLiveData: LiveData<Resource<Boolean>> = MutableLiveData()

    val diamondTransferGoldConfigLiveData: LiveData<Resource<List<DiamondTransferGoldConfig>>> = MutableLiveData()

    /**
     * Each Triple pairs a record with its user's info and the icon URL of its gift. Either may be
     * null when the id was not positive or its lookup failed.
     */
    val diamondRecordLiveData: LiveData<Resource<List<Triple<DiamondRecord, UserInfo?, String?>>>> = MutableLiveData()

    val rechargeRecordLiveData: LiveData<Resource<List<OrderHistoryData>>> = MutableLiveData()

    val coinConsumeRecordLiveData: LiveData<Resource<List<ConsumptionRecord>>> = MutableLiveData()

    /**
     * Only notifyRefresh posts here, and it always posts true.
     */
    val refreshLiveData: LiveData<Boolean> = MutableLiveData()
    /**
     * Pairs with removeCurrencyListener in onCleared, which stops currency callbacks once the
     * ViewModel is cleared.
     */
    init {
        walletManager.addCurrencyListener(this)
    }

    override fun getMyCoinCount() {
        viewModelScope.launch(block = WalletViewModelGetMyCoinCountClosure())
    }

    /**
     * The coin balance, as the gift panel and the game hub show it.
     */
    override fun getBalance(): LiveData<Resource<BigDecimal>> = coinCountLiveData.map { result ->
        if (result is Resource.Success) Resource.Success(BigDecimal(result.data)) else result as Resource.Failure
    }

    /**
     * The result arrives on coinCountLiveData, so observers of getBalance also see it, converted
     * to BigDecimal.
     */
    override fun syncBalance() = getMyCoinCount()

    override fun clearCache() = walletManager.clear()

    /**
     * The wallet keeps no badge: nothing is ever posted.
     */
    override fun getBadgeCount(): LiveData<Resource<Int>> = MutableLiveData()

    fun getMyDiamondCount() {
        viewModelScope.launch(block = WalletViewModelGetMyDiamondCountClosure())
    }

    override fun onCleared() {
        super.onCleared()
        walletManager.removeCurrencyListener(this)
    }

    /**
     * Builds the diamond balance from its whole part and its hundredths. For example, Diamond=12
     * with DecimalPartsDiamond=35 gives 12 + 0.35 = 12.35. A Coin entry is posted as soon as it is
     * met. Diamonds are posted once, after the loop.
     */
    override fun onCurrencyChanged(changed: Map<Currency, Int>) {
        var partDiamond = BigDecimal("0");
        var diamond: Int = 0;

        changed.forEach {
            when (it.key) {
                Currency.Diamond -> {
                    diamond = it.value
                }
                Currency.DecimalPartsDiamond -> {
                    // the decimal part is counted in hundredths of a diamond
                    partDiamond = BigDecimal(it.value).multiply(BigDecimal("0.01"))
                }
                Currency.Coin -> {
                    coinCountLiveData.send(Resource.Success(it.value))
                }
                else -> {}
            }
        }

        // A change that carries only DecimalPartsDiamond posts nothing, since the whole part it
        // would add to is unknown here. A Diamond entry without parts posts the integer value
        // alone.
        if(changed.containsKey(Currency.Diamond)) {
            // compareTo ignores scale, so a zero part such as 0.00 still takes the integer branch.
            if(partDiamond.compareTo(BigDecimal(0)) > 0)  {
                diamondCountLiveData.send(Resource.Success(BigDecimal(diamond).add(partDiamond)))
            } else {
                diamondCountLiveData.send(Resource.Success(BigDecimal(diamond)))
            }
        }

    }

    fun getRechargeList(channel: PayChannel) {
        viewModelScope.launch {
            val result = payManager.getRechargeList(channel)
            rechargeListLiveData.send(result)
        }
    }

    fun checkThirdPayOpen() {
        viewModelScope.launch {
            val user = ProfileManager.currentUserInfo()
            var country = user?.country
            // A user with no country set, or one that is not yet loaded, falls back to the device
            // locale's default country.
            if (country.isNullOrEmpty()) {
                country = LocaleUtil.defaultCountry()
            }
            val uid: Int = ProfileManager.getMyUid().toInt()
            val result = walletManager.checkThirdPayOpen(uid, country)
            thirdPayOpenLiveData.send(result)
        }
    }

    /**
     * A new LiveData for each call keeps the results of different orders apart. Observers get
     * exactly one post for this order.
     */
    fun queryPayerMaxOrder(orderId: String): LiveData<Resource<PayResult>> {
        val liveData = MutableLiveData2<Resource<PayResult>>()
        viewModelScope.launch {
            val result = walletManager.queryPayerMaxOrder(orderId)
            liveData.send(result)
        }
        return liveData
    }

    /**
     * As with queryPayerMaxOrder, each call yields its own one-shot result for the billing
     * connection on that channel.
     */
    fun setupPayChannel(channel: PayChannel): LiveData<Resource<Any?>> {
        val liveData = MutableLiveData2<Resource<Any?>>()
        viewModelScope.launch {
            val result = payManager.connectBilling(channel)
            liveData.send(result)
        }
        return liveData
    }

    /**
     * The closure receives this ViewModel and the returned LiveData, so the purchase outcome is
     * posted to this caller's LiveData only.
     */
    fun buyProduct(activity: Activity, productInfo: PayItem): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        viewModelScope.launch(block = WalletViewModelBuyProductClosure(activity, productInfo, this, liveData))
        return liveData
    }


    fun exchange(coin: Long) {
        viewModelScope.launch(block = WalletViewModelExchangeClosure(coin, this))
    }


    fun getDiamondTransferGoldConfig(pay: Long) {
        viewModelScope.launch(block = WalletViewModelGetDiamondTransferGoldConfigClosure(pay, this))
    }

    /**
     * Fetches the records, gathers the gift and user ids they mention, looks both up in batches,
     * then joins them into Triples. Only a failure of the record fetch fails the list, and it
     * posts a new ErrorInfo rather than the original error. Failed gift or user lookups just leave
     * those fields null.
     */
    fun getDiamondRecordList() {
        viewModelScope.launch {
            val result = walletManager.getDiamondRecords()
            if (result !is Resource.Success) {
                diamondRecordLiveData.send(Resource.Failure(ErrorInfo()))
                return@launch
            }
            val records = result.data.data
            // Sets collapse repeated ids, so each gift and user is requested once however many
            // records share it.
            val giftIds = mutableSetOf<Long>()
            val userIds = mutableSetOf<Long>()

            records?.forEach { record ->
                if(record.giftId > 0){
                    giftIds.add(record.giftId)
                }
                if(record.userId > 0){
                    userIds.add(record.userId)
                }
            }

            val giftInfoMap = hashMapOf<Long, GiftInfo>()

            // When no record has a positive gift id, no gift lookup is made.
            if(giftIds.isNotEmpty()){
                val giftInfos = GiftModule.getGiftInfos(giftIds)
                if(giftInfos is Resource.Success){
                    giftInfos.data.forEach {
                        giftInfoMap[it.id] = it
                    }
                }
            }

            // Stays empty when the user lookup fails or no positive user id exists, so every
            // Triple then has a null user.
            var userMap: HashMap<Long, UserInfo> = hashMapOf()
            if(userIds.isNotEmpty()){
                val resourceUser = ProfileManager.getUsersInfo(userIds, true)
                if(resourceUser is Resource.Success){
                    userMap = resourceUser.data as HashMap<Long, UserInfo>
                }
            }

            // Null record data becomes an empty list and is still posted as a success.
            val newList = records.orEmpty().map {
                Triple(it, userMap[it.userId], giftInfoMap[it.giftId]?.iconUrl)
            }

            diamondRecordLiveData.send(Resource.Success(
                newList)
            )
        }
    }

    /**
     * Any failure is reported as a new ErrorInfo, so observers cannot tell why the history failed.
     */
    fun getRechargeRecordList() {
        viewModelScope.launch {
            val result = walletManager.queryOrderHistory()
            if (result is Resource.Success) {
                // A success with null data posts an empty list.
                rechargeRecordLiveData.send(Resource.Success(result.data.data.orEmpty()))
            } else {
                rechargeRecordLiveData.send(Resource.Failure(ErrorInfo()))
            }
        }
    }

    fun getCoinConsumeRecordList() {
        viewModelScope.launch {
            val result = walletManager.queryConsumptionRecords()
            if (result is Resource.Success) {
                // As with recharge records, success with null data posts an empty list.
                coinConsumeRecordLiveData.send(Resource.Success(result.data.data.orEmpty()))
            } else {
                coinConsumeRecordLiveData.send(Resource.Failure(ErrorInfo()))
            }
        }
    }

    /**
     * Posts true on each call, as a signal for observers to reload.
     */
    fun notifyRefresh() {
        refreshLiveData.send(true)
    }
}
