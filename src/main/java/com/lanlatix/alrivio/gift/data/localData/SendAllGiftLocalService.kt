/*
 * Keeps two gift-sending settings, a tip-icon flag and a selected button type, as delegated
 * properties stored in the private "pref_account" preferences, with the account uid also passed to
 * the store.
 */
package com.lanlatix.alrivio.gift.data.localData

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object SendAllGiftLocalService : PrefStore(
    {
        AppUtil.appContext.getSharedPreferences("pref_account", Context.MODE_PRIVATE)
    },
    {
        AccountManager.getUid().toString()
    }
) {
    var showTipIcon: Boolean by PrefProperty(
        "key_show_tip_icon",
        false
    )

    // Reads as -1 until a value has been stored under this key.
    var selectBtnType: Int by PrefProperty(
        "key_select_same_btn",
        -1
    )
}
