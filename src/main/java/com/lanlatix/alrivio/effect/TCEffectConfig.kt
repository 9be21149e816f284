package com.lanlatix.alrivio.effect

import app.log2.Logger
import app.log2.Logger2
import app.settings.DebugConfig
import com.lanlatix.alrivio.App
import com.lanlatix.frame.tceffect.TCEffectConfig as EffectEngineConfig

/**
 * Licence and logging setup of the Tencent effect player. No licence key or licence file ships with
 * the app, so the licence request is refused and effects fall back to the other players.
 */
class TCEffectConfig : EffectEngineConfig {
    override val logEnable: Boolean
        get() = DebugConfig.isDebug()

    override val licenseKey: String? = null

    override val licensePaths: List<String> = emptyList()

    override val logger: Logger = object : Logger {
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

    /**
     * Licence files are fetched through the current host, like every other request.
     */
    override fun mapLicensePath(path: String): String? = App.instance.networkService.resolveUrl(path)
}
