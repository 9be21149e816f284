/*
 * Persists the effect switch flag in the private "pref_effect" SharedPreferences file and exposes
 * it to EffectManager through a plain getter and setter.
 */
package com.lanlatix.alrivio.effect

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.storage.sp.PrefStore

object EffectPref: PrefStore(
    { AppUtil.getContext().getSharedPreferences("pref_effect", Context.MODE_PRIVATE) },
    { ProfileModule.getLoginUid().toString() }
){

    // Reads as true when nothing has been stored yet.
    private val effectEnablePref = PrefValue("key_effect_enable", true)
    @get:JvmName("effectEnableValue")
    @set:JvmName("effectEnableValue")
    private var effectEnable by effectEnablePref

    fun getEffectEnable2(): Boolean {
        return effectEnable
    }
    fun setEffectEnable(b:Boolean) {
        effectEnable = b
    }
}
