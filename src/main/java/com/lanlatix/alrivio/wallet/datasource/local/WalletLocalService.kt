/*
 * Wallet preference store built on the wallet prefs provider and the user id provider, holding the
 * last recorded payment channel country.
 */
package com.lanlatix.alrivio.wallet.datasource.local

import com.lanlatix.frame.storage.sp.PrefStore

object WalletLocalService: PrefStore(WalletPrefsProvider,WalletUserIdProvider) {
    /**
     * Stored under key_last_pay_channel_country; the delegated property below reads and writes
     * through this value.
     */
    private val lastPayChannelCountryPref = PrefValue("key_last_pay_channel_country", "")

    /**
     * 上一次记录的支付渠道国家
     */
    var lastPayChannelCountry by lastPayChannelCountryPref
}
