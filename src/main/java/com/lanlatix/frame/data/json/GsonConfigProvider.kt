/*
 * Supplies the Logger that setConfig in GsonExtKt stores as config.
 */
package com.lanlatix.frame.data.json

import app.log2.Logger

interface GsonConfigProvider {

    fun getConfig(): Logger
}
