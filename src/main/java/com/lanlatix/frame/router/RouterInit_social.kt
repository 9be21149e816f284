package com.lanlatix.frame.router

import com.lanlatix.alrivio.follow.RelationshipActivity
import com.lanlatix.alrivio.profile.report.SelectReportReasonFragment
import com.lanlatix.alrivio.search.SearchActivity

/**
 * Route table of the people screens: the fans and following lists, the search and the report
 * reasons sheet.
 */
class RouterInit_social : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/relationship" to RelationshipActivity::class.java,
        "/search" to SearchActivity::class.java,
        "/common_report" to SelectReportReasonFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
