/*
 * When run, asks the couple view model for the CP state of the fragment's uid and hands each
 * emitted result to InvitationResultHandler.
 */
package com.lanlatix.alrivio.room.member

internal class InvitationObserver(
    private val fragment: RoomMemberInfoFragment
) : () -> Unit {

    override fun invoke() {
        // If the view model, the uid or the LiveData is missing, the call ends quietly and nothing
        // is observed.
        val coupleViewModel = fragment.coupleViewModel ?: return
        val uid = fragment.uid ?: return
        val liveData = coupleViewModel.getCoupleCpState(uid, fragment.searchType) ?: return
        val observer = InvitationResultHandler(fragment)
        liveData.observe(fragment.viewLifecycleOwner) { observer(it) }
    }
}
