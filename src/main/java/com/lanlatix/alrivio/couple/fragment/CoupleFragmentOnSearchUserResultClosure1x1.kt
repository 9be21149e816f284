/*
 * Sends an intimacy invitation to the searched uid, using the fragment's search type, and passes
 * the result to InvitationSendResultHandler.
 */
package com.lanlatix.alrivio.couple.fragment

/**
 * 定义处理搜索用户结果的后续流程
 */
internal class CoupleFragmentOnSearchUserResultClosure1x1(
    private val fragment: CoupleFragment,
    private val searchUid: Long
) : Function0<Unit> {
    override fun invoke() {
        // searchType is read when invoke runs, not when this object is built; viewLifecycleOwner
        // requires the fragment's view to exist.
        fragment.coupleViewModel.inviteIntimacy(searchUid, fragment.searchType)
            .observe(fragment.viewLifecycleOwner, InvitationSendResultHandler(fragment))
    }
}
