/*
 * Hands each received result to ToastUtil.showResult and returns nothing; one stateless object
 * serves every call.
 */
package com.lanlatix.alrivio.profile.userprofile

import app.settings.Result2 as Resource
import toast.ToastUtil

internal object UserProfileActivityInitViewsClosure3x1 : Function1<Resource<out Any>, Unit> {
    override fun invoke(it: Resource<out Any>) {
        ToastUtil.showResult(it)
    }
}
