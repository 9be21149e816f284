/*
 * Inflates a fresh ActivitySettingBinding from the activity's layout inflater on each call, with
 * no parent view attached.
 */
package com.lanlatix.alrivio.setting

import androidx.appcompat.app.AppCompatActivity
import databinding.ActivitySettingBinding

class SettingActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity,
) : Function0<ActivitySettingBinding> {
    override fun invoke(): ActivitySettingBinding = ActivitySettingBinding.inflate(activity.layoutInflater)
}
