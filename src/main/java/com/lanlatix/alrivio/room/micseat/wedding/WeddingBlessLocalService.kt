/*
 * Keeps the wedding blessing flag in the private pref_wedding_bless preferences, with the current
 * AccountManager uid passed to PrefStore as a string.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.account.AccountManager

/**
 * 婚礼的祝福
 */
object WeddingBlessLocalService : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_wedding_bless", Context.MODE_PRIVATE)
}, { AccountManager.uid.toString() }) {

    // 是否已经显示过婚礼的祝福
    var isShowWeddingBless by PrefValue("key_showed_wedding_bless", false)

}
