/*
 * Asks the view model to dissolve the couple relationship with the activity's current partner,
 * using that partner's uid and name. Each observed result goes to a divorce result handler that
 * carries the given callback.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.couple.data.CoupleType

internal class LoveHouseActivityDivorceClosure1x1(
    private val activity: LoveHouseActivity,
    private val callback: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        val resultHandler = LoveHouseDivorceResultHandler(activity, callback)
        activity.coupleViewModel.dissolveIntimacy(activity.coupleUserInfo.uid, activity.coupleUserInfo.name, CoupleType.Couple).observe(activity) {
            resultHandler(it)
        }
    }
}
