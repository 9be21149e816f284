/*
 * Handles the dissolve result. Success shows a success toast with the partner's name, runs the
 * callback, then reloads the activity's data. Failure shows a failure toast built from the result.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class LoveHouseDivorceResultHandler(
    private val activity: LoveHouseActivity,
    private val callback: () -> Unit
) : (Resource<*>) -> Unit {
    override operator fun invoke(result: Resource<*>) {
        when (result) {
            is Resource.Success -> {
                // The name is read before loadData is called, so the toast names the partner whose
                // relationship was just dissolved.
                ToastUtil.showToast(
                    ResourceUtils.getString(R.string.common_success, activity.coupleUserInfo.name)
                )
                // The callback runs before the reload starts, so it acts on the state from before
                // the reload.
                callback()
                activity.loadData()
            }

            is Resource.Failure -> {
                ToastUtil.showFailure(result)
            }
        }
    }
}
