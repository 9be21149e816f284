/*
 * Sends an intimacy invitation to the searched uid with the activity's current couple type. Each
 * observed result goes to a search result handler.
 */
package com.lanlatix.alrivio.couple.activity

internal class LoveHouseActivityOnSearchUserResultClosure1x1(
    private val activity: LoveHouseActivity,
    private val searchUid: Long
) : () -> Unit {
    override operator fun invoke() {
        val resultHandler = LoveHouseSearchResultHandler(activity)
        activity.coupleViewModel.inviteIntimacy(searchUid, activity.coupleType).observe(activity) {
            resultHandler(it)
        }
    }
}
