/*
 * Function object that creates a ServeReportHttpService from the app's Retrofit instance each time
 * it is invoked.
 */
package com.lanlatix.alrivio.attribution.manager

import com.lanlatix.alrivio.App
import servereport.ServeReportHttpService

internal object AttributionManagerServeReportHttpServiceClosure2: () -> ServeReportHttpService {
    override fun invoke(): ServeReportHttpService {
        return App.app.retrofit().create(ServeReportHttpService::class.java)
    }
}
