/*
 * Keeps two gift-sending settings in the private "pref_account" preferences through PrefStore
 * delegates: a boolean defaulting to false and an int defaulting to -1, with a lambda giving
 * PrefStore the current uid as text.
 */
package com.lanlatix.alrivio.module.gift.data.localData

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.frame.storage.sp.PrefStore as SharedPrefStore
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object SendAllGiftLocalService : SharedPrefStore({AppUtil.getContext().getSharedPreferences("pref_account",Context.MODE_PRIVATE)},{ AccountModule.getUid().toString()}) {
    var showTipIcon by PrefProperty("key_show_tip_icon", false)

    var selectBtnType by PrefProperty("key_select_same_btn", -1)

}
