/*
 * Supplies a logger that forwards info, error and debug messages unchanged to the matching Logger2
 * calls.
 */
package com.lanlatix.alrivio.effect

import app.log2.Logger
import app.log2.Logger2
import fensaro.api.AntiBanConfigProvider

/**
 * Gives the effect manager a logger that writes through Logger2.
 */
class EffectImpl : AntiBanConfigProvider {

    /**
     * Each call builds a new logger object.
     */
    override fun getConfig(): Logger = object : Logger {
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
}
