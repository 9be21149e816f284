package fensaro.api

import app.log2.Logger

/**
 * Supplies the configuration object for the fensaro package through getConfig.
 */
interface AntiBanConfigProvider {

    fun getConfig(): Logger
}
