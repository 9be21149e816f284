/*
 * Builds the activity's view binding by inflating ActivityUserPenaltyBinding with the activity's
 * layout inflater, so each call yields a new view tree.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ActivityUserPenaltyBinding

class UserPenaltyActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke() = ActivityUserPenaltyBinding.inflate(activity.layoutInflater)
}
