/*
 * Runs emulator and virtual-app detection on Dispatcher.dispatcher and caches each outcome in a
 * nullable AtomicBoolean. The first call to isEmulator or isVirtualApk performs the checks, logs
 * them and stores the answer, and later calls return the stored value without checking again. init
 * starts the emulator check in the background so that isEmulatorCached, which does not suspend,
 * can report that result once it is done. The RequestInfo passed in supplies the download location
 * used by the blacklist check and also the logger.
 */
package com.lanlatix.frame.security

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import app.security.VirtualApkChecker
import com.lanlatix.frame.util.AppUtil
import app.network.info.RequestInfo
import emulator.EmulatorDetector
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as LogUtil
import app.log2.Logger

class SecurityService(val config: RequestInfo) : SecurityChecker {
    internal var virtualApkResult: AtomicBoolean? = null
    internal var emulatorResult: AtomicBoolean? = null

    override fun init() {
        // A new scope is created on each call and is not kept, so this job cannot be cancelled
        // from here.
        CoroutineScope(Dispatcher.dispatcher).launch {
            isEmulator()
        }
    }

    override suspend fun isVirtualApk(): Boolean {
        virtualApkResult?.let { return it.get() }

        return withContext(Dispatcher.dispatcher) {
            val byPrivateFilePath = VirtualApkChecker.isRunningInWrongDataDir(AppUtil.app)
            val byOriginApkPackageName = VirtualApkChecker.hasDuplicatePackage(AppUtil.app)
            val systemDualApp = VirtualApkChecker.isMultiUser()
            val runningInVirtualApk = VirtualApkChecker.acquireSingleInstance(AppUtil.app.getPackageName())
            val byBlacklistFilePath = VirtualApkChecker.hasBlacklistedPackage(AppUtil.app, downloadManager().getDownloadedPath(config.path, config.methodName))
            // A single positive signal marks the app as virtual, and all five checks have already
            // run by this point, so every one of them can be logged.
            val result = byPrivateFilePath || byOriginApkPackageName || systemDualApp || runningInVirtualApk || byBlacklistFilePath
            logger.logInfo(
                "tag_security",
                "isVirtualApk:$result" +
                        ", checkByPrivateFilePath:$byPrivateFilePath" +
                        ", checkByOriginApkPackageName:$byOriginApkPackageName" +
                        ", isSystemDualApp:$systemDualApp" +
                        ", isRunningInVirtualApk:$runningInVirtualApk" +
                        ", checkByBlacklistFilePath:$byBlacklistFilePath"
            )
            if (virtualApkResult == null) {
                virtualApkResult = AtomicBoolean()
            }
            virtualApkResult?.set(result)
            result
        }
    }

    override suspend fun isEmulator(): Boolean {
        emulatorResult?.let { return it.get() }

        return withContext(Dispatcher.dispatcher) {
            val result = EmulatorDetector.isEmulator(AppUtil.app, null)
            LogUtil.info("tag_security", "isEmulator: $result")
            if (emulatorResult == null) {
                emulatorResult = AtomicBoolean()
            }
            emulatorResult?.set(result)
            result
        }
    }

    override fun isEmulatorCached(): Boolean {
        // Returns false both for a real device and while the check has not yet finished.
        return emulatorResult?.get() ?: false
    }

    /**
     * Read from config.requestConfig on every access.
     */
    internal val logger: Logger
        get() = config.requestConfig
}
