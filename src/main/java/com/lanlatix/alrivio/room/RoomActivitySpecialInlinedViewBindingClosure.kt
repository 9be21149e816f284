/*
 * A lazy producer that inflates RoomActivityBinding with the given activity's layout inflater, so
 * each call yields a new binding.
 */
package com.lanlatix.alrivio.room

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import databinding.RoomActivityBinding

class RoomActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        return RoomActivityBinding.inflate(activity.layoutInflater)
    }
}
