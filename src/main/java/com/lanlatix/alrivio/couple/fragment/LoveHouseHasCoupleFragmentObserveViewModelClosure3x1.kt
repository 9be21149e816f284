/*
 * Handles a result: on success it calls the fragment's coupleViewModel.getCp with the fragment's
 * current uid, on failure it shows a failure toast, and it ignores any other state.
 */
package com.lanlatix.alrivio.couple.fragment

import toast.ToastUtil
import app.settings.Result2 as Resource

internal class LoveHouseHasCoupleFragmentObserveViewModelClosure3x1(private val fragment: LoveHouseHasCoupleFragment) : Function1<Resource<*>, Unit> {

    override fun invoke(it: Resource<*>) {
        if (it is Resource.Success<*>) {
            fragment.coupleViewModel.getCp(fragment.uid)
        } else if (it is Resource.Failure) {
            ToastUtil.showFailure(it)
        }
    }
}
