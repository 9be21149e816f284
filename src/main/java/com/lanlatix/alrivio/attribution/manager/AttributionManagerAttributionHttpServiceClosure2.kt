/*
 * Function object that creates an AttributionHttpService from the app's Retrofit instance each
 * time it is invoked.
 */
package com.lanlatix.alrivio.attribution.manager

import attributionapi.AttributionHttpService
import com.lanlatix.alrivio.App

internal object AttributionManagerAttributionHttpServiceClosure2: () -> AttributionHttpService {
    override fun invoke(): AttributionHttpService {
        return App.app.retrofit().create(AttributionHttpService::class.java)
    }
}
