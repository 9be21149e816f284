package com.lanlatix.alrivio.setting

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.SettingBindingInflater

class SettingActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity,
) : Function0<ViewBinding> {
    /**
     * Inflates with the activity's own layout inflater, producing a fresh binding on every call.
     */
    override fun invoke(): ViewBinding = SettingBindingInflater.inflate(activity.layoutInflater)
}
