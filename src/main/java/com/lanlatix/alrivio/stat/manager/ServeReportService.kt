package com.lanlatix.alrivio.stat.manager

interface ServeReportService {

    /**
     * obtain orders that have not yet been reported
     */
    fun getNeedReportOrdersAndReport()

    /**
     * Concurrent calls are ignored while one report is in flight.
     */
    fun reportFirebaseAppInstanceId()

    suspend fun getFirebaseAppInstanceId(): String?

}
