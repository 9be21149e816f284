/*
 * Handles the result of saving a date chosen in the wheel picker. Every result is first passed to
 * ToastUtil.showError. On success, couple data for the current user is fetched again, and only
 * failures of that fetch are toasted.
 */
package com.lanlatix.alrivio.couple.comp

import com.lanlatix.alrivio.profile.ProfileManager
import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class LoveHouseCoupleCardCompShowWheelDatePickerOnSelectCompleteClosure1x1(private val comp: LoveHouseCoupleCardComp) : (Resource2<out Any>) -> Unit {
    override fun invoke(result: Resource2<out Any>) {
        ToastUtil.showError(result)
        if (result is Resource2.Success) {

            // This observer stays tied to comp.lifecycleOwner; emissions that are not Failure are
            // ignored here.
            comp.coupleViewModel.getCp(ProfileManager.getMyUid())
                .observe(comp.lifecycleOwner) {
                    if (it is Resource2.Failure) {
                        ToastUtil.showError(it)
                    }
                }
        }
    }
}
