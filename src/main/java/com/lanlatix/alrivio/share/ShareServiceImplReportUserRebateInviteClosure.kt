/*
 * Reports a rebate invitation code at most once, using flags kept in ShareLocalService. Checks run
 * in order: already reported, device flagged before, live device check, code present, logged in.
 * The caller's code overrides the stored one.
 */
package com.lanlatix.alrivio.share

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.share.datasource.local.ShareLocalService
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger

internal class ShareServiceImplReportUserRebateInviteClosure(
    private val shareService: ShareServiceImpl,
    private val invitationCode: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (ShareLocalService.hasReportedUserRebate) {
            Logger.d("tag_share", "hasReport")
            return
        }
        if (ShareLocalService.isInvalid) {
            Logger.d("tag_share", "isInvalid")
            return
        }
        // A flagged device is persisted, so later runs stop at isInvalid without repeating checks.
        if (shareService.checkIsInvalidDevice()) {
            ShareLocalService.isInvalid = true
            return
        }
        if (ShareLocalService.beInvitedCode.isEmpty() && invitationCode == null) {
            Logger.d("tag_share", "beInvitedCode null")
            return
        }
        // The code is stored so that a run after login can still report it.
        val code = invitationCode ?: ShareLocalService.beInvitedCode
        Logger.i("tag_share", "reportCode:$code")
        if (code.isNotEmpty()) {
            ShareLocalService.beInvitedCode = code
            // When logged out, the code is kept but not reported.
            if (!AccountManager.isLoggedIn()) {
                return
            }
            // Marked before the request, so later runs stop at the first check.
            ShareLocalService.hasReportedUserRebate = true
            shareService.shareHttpService.reportInvite(code)
        }
    }
}
