package com.lanlatix.alrivio.zalvovo.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.frame.storage.sp.PrefStore as BasePrefService
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as Pref

/**
 * Keys are scoped by the current uid, so each account keeps its own tip counts in the same
 * "pref_zalvovo" file.
 */
object ZalvoVoLocalService: BasePrefService({ AppUtil.instance.getContext().getSharedPreferences("pref_zalvovo", Context.MODE_PRIVATE) }, { AccountModule.getUid().toString() }) {

    // Starts at 0 for an account that has never been shown the record-audio permission tip.
    private val recordAudioPermissionTipCountPref = Pref("key_record_audio_permission_tip_count", 0)

    private val bluetoothConnectPermissionTipCountPref = Pref("key_bluetooth_connect_permission_tip_count", 0)

    var recordAudioPermissionTipCount by recordAudioPermissionTipCountPref

    var bluetoothConnectPermissionTipCount by bluetoothConnectPermissionTipCountPref
}
