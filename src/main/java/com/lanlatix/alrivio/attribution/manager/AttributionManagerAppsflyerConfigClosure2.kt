/*
 * No-argument function object that returns a new default AppsFlyerConfig each time it is invoked.
 */
package com.lanlatix.alrivio.attribution.manager

import attributionconfig.AppsFlyerConfig

internal object AttributionManagerAppsflyerConfigClosure2: () -> AppsFlyerConfig {
    override fun invoke(): AppsFlyerConfig {
        return AppsFlyerConfig()
    }
}
