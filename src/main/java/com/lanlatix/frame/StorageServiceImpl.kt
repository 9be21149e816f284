/*
 * Hands out SharedPreferences backed by MMKV, copying each named store from the legacy
 * SharedPreferences the first time it is requested, and falls back to that legacy object when MMKV
 * cannot start. MMKV is started lazily on the first getPreferences call. The instance also
 * registers itself as the MMKV handler, so MMKV log lines, CRC failures and file length errors go
 * to the logger and statistics of the shared companion config. Because config is read on every
 * call, configure must run before the first request to affect initialisation.
 */
package com.lanlatix.frame

import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import app.prefs.PreferenceProvider
import com.lanlatix.frame.storage.constant.Action
import com.lanlatix.frame.storage.constant.Type
import com.lanlatix.frame.storage.sp.waitkiller.WaitKiller
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NativeLibraryLoader
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import org.lsposed.hiddenapibypass.HiddenApiBypass
import storageconfig.DefaultStorageConfig
import storageconfig.StorageConfig
import storage.mmkv.MmkvPreferences as MmkvSharedPreferences

internal class StorageServiceImpl : PreferenceProvider, MMKVHandler {

    /**
     * Names already migrated in this process; each name is imported at most once per instance.
     * Access to the set is synchronised on the set itself.
     */
    private val importedNames: HashSet<String> = hashSetOf()

    /**
     * null 表示还没初始化, true 表示初始化, false 表示失败
     */
    @Volatile
    private var initialized: Boolean? = null

    /**
     * @param name sp 文件名
     * @param sp 老版本 SharedPreferences 对象
     */
    override fun getPreferences(name: String, mode: Int, sp: SharedPreferences): SharedPreferences {
        // A null state means MMKV has not been tried yet or no Context was available, so a later
        // call tries again. Once initialisation has failed (false), it is never retried and every
        // call returns the legacy sp.
        if (initialized == null) {
            initMmkv()
        }
        // mmkv 初始化失败, 使用历史版本 SharedPreferences
        if (initialized == null || initialized == false) return sp

        val newSp = MMKV.mmkvWithID(name, mode)
        val sharedPreferences = MmkvSharedPreferences(newSp)
        // The lock makes migration happen once per name even when several threads ask for the same
        // store. For example, two threads asking for "user" both get MMKV-backed objects, but only
        // the first copies the old contents.
        synchronized(importedNames) {
            if (!importedNames.contains(name)) {
                importedNames.add(name)
                val start = SystemClock.elapsedRealtime()
                // Migration has to finish before the legacy store is cleared; reversing the order
                // would lose the stored values.
                sharedPreferences.migrateFrom(sp)
                // 确保SharedPreferences 的内存缓存也被清除
                sp.edit().clear().apply()
                // The logged import time is in milliseconds, measured with elapsedRealtime.
                config.logger.logInfo("tag_storage_sp", "hookSharedPreferences, name:$name, import time:${SystemClock.elapsedRealtime() - start}")
            }
        }
        return sharedPreferences
    }

    private fun initMmkv() {
        val ctx = AppUtil.currentContext()
        if (ctx == null) {
            config.logger.logError("tag_storage_sp", "init, ctx is null")
            return
        }
        try {
            // Native libraries are loaded through NativeLibraryLoader instead of MMKV's own
            // loading.
            val loader: MMKV.LibLoader = MMKV.LibLoader { loadLibrary(it) }
            // A null or empty fileDir leaves the storage directory to MMKV's default; otherwise
            // the configured directory is used.
            if (config.fileDir.isNullOrEmpty()) {
                MMKV.initialize(ctx, loader)
            } else {
                MMKV.initialize(ctx, config.fileDir, loader)
            }
            // Registration happens only after a successful initialize, so the handler callbacks
            // are active only when initialized is true.
            MMKV.registerHandler(this@StorageServiceImpl)
            initialized = true
        } catch (e: Throwable) {
            // Any Throwable ends here, including errors raised while loading native libraries, and
            // the state becomes false.
            config.logger.logError("tag_storage_sp", "init, e:$e")
            if (Build.VERSION.SDK_INT >= 28) {
                HiddenApiBypass.addHiddenApiExemptions("")
            }
            WaitKiller.forContext(ctx).storage.clear()
            initialized = false
        }
        config.logger.logInfo("tag_storage_sp", "init, isInit:$initialized")
    }

    override fun mmkvLog(
        level: MMKVLogLevel?,
        file: String?,
        line: Int,
        function: String?,
        msg: String?
    ) {
        // Levels are shifted one step down: debug and info become debug logs, and warnings become
        // info logs. Only errors are reported to statistics as well as logged. Any other level,
        // including null, is dropped.
        when (level) {
            MMKVLogLevel.LevelDebug -> {
                config.logger.logDebug("tag_storage_sp", "mmkvLog, file:$file line:$line function:$function msg:$msg")
            }
            MMKVLogLevel.LevelInfo -> {
                config.logger.logDebug("tag_storage_sp", "mmkvLog, file:$file line:$line function:$function msg:$msg")
            }
            MMKVLogLevel.LevelWarning -> {
                config.logger.logInfo("tag_storage_sp", "mmkvLog, file:$file line:$line function:$function msg:$msg")
            }
            MMKVLogLevel.LevelError -> {
                config.statistics.reportEvents(
                    mapOf(
                        "action" to Action.MMKV.action,
                        "type" to Type.LOG_ERROR.type,
                        "file" to (file ?: ""),
                        "line" to line.toString(),
                        "function" to (function ?: ""),
                        "message" to (msg ?: ""),
                        "device_id" to config.userId
                    )
                )
                config.logger.logError("tag_storage_sp", "mmkvLog, file:$file line:$line function:$function msg:$msg")
            }
            else -> {
            }
        }
    }

    /**
     * Reports the damaged file and tells MMKV to discard its data instead of recovering it;
     * onMMKVFileLengthError below follows the same rule.
     */
    override fun onMMKVCRCCheckFail(path: String?): MMKVRecoverStrategic {
        config.statistics.reportEvents(
            mapOf(
                "action" to Action.MMKV.action,
                "type" to Type.CRC_CHECK_FAIL.type,
                "mmap_id" to (path ?: ""),
                "device_id" to config.userId
            )
        )
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    override fun onMMKVFileLengthError(filePath: String?): MMKVRecoverStrategic {
        config.statistics.reportEvents(
            mapOf(
                "action" to Action.MMKV.action,
                "type" to Type.FILE_LENGTH_ERROR.type,
                "mmap_id" to (filePath ?: ""),
                "device_id" to config.userId
            )
        )
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    /**
     * Returning true makes MMKV send its log output to mmkvLog instead of its own logging.
     */
    override fun wantLogRedirecting(): Boolean = true

    companion object {

        /**
         * Shared by all instances and replaced through configure; DefaultStorageConfig applies
         * until then.
         */
        var config: StorageConfig = DefaultStorageConfig()

        private fun loadLibrary(s: String?) {
            NativeLibraryLoader.loadNativeLibrary(s)
        }
    }
}
