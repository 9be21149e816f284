/*
 * Keeps super-supporter state in the private "pref_super_supporter" SharedPreferences file through
 * PrefStore property delegates. A count and a timestamp go with the WhatsApp prompt, and three
 * boolean flags hold supporter status, message-read state and whether a number was saved.
 */
package com.lanlatix.alrivio.operation.supersupporter.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

// Values are kept per user: the second provider supplies the current uid.
object SuperSupporterLocalService : PrefStore({ AppUtil.appContext.getSharedPreferences("pref_super_supporter", Context.MODE_PRIVATE) }, { ProfileManager.getMyUid().toString() }) {

    // Reads as 0 until a value has been written for the current user.
    var showFillWhatsappDialogTimes: Int by PrefValue("key_show_fill_whatsapp_dialog_times", 0)

    var lastShowFillWhatsappDialogTime: Long by PrefValue("key_last_show_fill_whatsapp_dialog_time", 0L)

    // Every boolean flag here reads as false until it is first written.
    private val superSupporterFlag = PrefValue("key_is_super_supporter", false)

    var isSuperSupporter: Boolean by superSupporterFlag

    private val superSupporterMsgReadFlag = PrefValue("key_super_supporter_msg_read", false)

    var superSupporterMsgRead: Boolean by superSupporterMsgReadFlag

    // SuperSupporterManager sets this to true once the WhatsApp number is saved through
    // ProfileManager.
    private val hadFilledWhatsAppFlag = PrefValue("key_had_fill_whats_app", false)

    var hadFilledWhatsApp: Boolean by hadFilledWhatsAppFlag
}
