package security

import app.log2.Logger
import app.log2.Logger2
import app.network.info.RequestInfo
import com.lanlatix.alrivio.file.FilePath

/**
 * The app's settings for the security checks: the virtual-app blacklist is looked for in the
 * virtual-app config directory; no remote address for it is configured.
 */
class SecurityCheckerImpl : RequestInfo, Logger {
    override val path: String
        get() = FilePath.virtualAppConfigPath ?: ""

    override val methodName: String = ""

    override val requestConfig: Logger = this

    override fun logInfo(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }

    override fun logError(tag: String, msg: String, e: Exception?) {
        Logger2.error(tag, msg, e)
    }

    override fun logDebug(tag: String, msg: String) {
        Logger2.debug(tag, msg)
    }
}
