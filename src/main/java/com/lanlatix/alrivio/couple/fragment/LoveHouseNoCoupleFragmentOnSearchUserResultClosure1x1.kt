/*
 * Sends an intimacy invitation to the searched uid, using the fragment's current search type, and
 * passes each result the request emits to SearchUserResultCallback.
 */
package com.lanlatix.alrivio.couple.fragment

internal class LoveHouseNoCoupleFragmentOnSearchUserResultClosure1x1(
    private val fragment: LoveHouseNoCoupleFragment,
    private val searchUid: Long
) : Function0<Unit> {

    override fun invoke() {
        val function = SearchUserResultCallback(fragment)
        // Observing with the view lifecycle owner ends delivery once the fragment's view is
        // destroyed.
        fragment.coupleViewModel.inviteIntimacy(searchUid, fragment.searchType)
            .observe(fragment.viewLifecycleOwner) { function(it) }
    }
}
