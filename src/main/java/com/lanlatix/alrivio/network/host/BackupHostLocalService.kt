/*
 * Persists a replace host and a backup host as strings in a private shared-preferences file, each
 * defaulting to an empty string.
 */
package com.lanlatix.alrivio.network.host

import android.content.Context
import com.lanlatix.frame.storage.sp.SpStorage
import com.lanlatix.frame.util.AppUtil

internal object BackupHostLocalService : SpStorage({
    AppUtil.appContext.getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE)
}) {
    var replaceHost by SpProperty("key_replace_host", "")

    var backupHost by SpProperty("key_backup_host", "")
}
