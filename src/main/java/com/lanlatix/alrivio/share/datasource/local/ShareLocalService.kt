/*
 * Keeps three share values in the private "pref_share" preferences file, with each delegated
 * property reading and writing its own key and returning its default when the key is unset.
 */
package com.lanlatix.alrivio.share.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object ShareLocalService : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_share", Context.MODE_PRIVATE)
}) {

    var beInvitedCode: String by PrefProperty("key_be_invited_code", "")
    var hasReportedUserRebate: Boolean by PrefProperty("key_has_reported_user_rebate", false)
    var isInvalid: Boolean by PrefProperty("key_is_invalid", false)
}
