/*
 * Keeps the last LocaleManagerImpl built by create. get returns null until create has run, and
 * each later create replaces it.
 */
package locale

import config.LocaleConfig

object LocaleHolder {
    private var instance: LocaleManager? = null

    @Synchronized
    fun create(config: LocaleConfig): LocaleManager {
        val manager = LocaleManagerImpl(config)
        instance = manager
        return manager
    }

    fun get(): LocaleManager? {
        return instance
    }
}
