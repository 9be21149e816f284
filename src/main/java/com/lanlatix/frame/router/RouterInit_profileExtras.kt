package com.lanlatix.frame.router

import com.lanlatix.alrivio.profile.report.SelectReportChatFragment
import com.lanlatix.alrivio.profile.report.UploadReportEvidenceActivity
import com.lanlatix.alrivio.profile.tags.UserTagsEditFragment
import com.lanlatix.alrivio.profile.userprofile.ProfileCoverPreviewActivity

/**
 * Route table of the own profile cover's preview, the report's chat and evidence steps and the own tags editor.
 */
class RouterInit_profileExtras : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/userProfileCover" to ProfileCoverPreviewActivity::class.java,
        "/common_report/upload_report_evidence" to UploadReportEvidenceActivity::class.java,
        "/im_report" to SelectReportChatFragment::class.java,
        "/edit_tags" to UserTagsEditFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
