/*
 * Keeps a cached effect-switch flag, seeded from EffectPref and refreshed at startup from the
 * profile decor service. checkEffectEnable reads the server value and switchEffect writes a new
 * one. On success, each updates both the in-memory flag and EffectPref; on failure, neither is
 * changed.
 */
package com.lanlatix.alrivio.effect

import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.Result2

object EffectManager : BaseFrame<FrameListener>() {

    /**
     * Starts from the stored preference, so callers see the last known value before the refresh
     * completes.
     */
    private var effectEnable = EffectPref.getEffectEnable2()
        private set

    init {
        fetchEffectEnable()
    }

    fun fetchEffectEnable() {
        launch { checkEffectEnable() }
    }

    fun getEffectEnable() = effectEnable

    suspend fun checkEffectEnable() = withContext(coroutineContext) {
        val getRet = ProfileModule.getDecor(ProfileModule.getLoginUid(), setOf(DecorType.EFFECT_SWITCH), false)
        when (getRet) {
            is Result2.Success -> {
                val switchData = getRet.data[DecorType.EFFECT_SWITCH] as? CommonSwitchDecor
                // A missing entry, or one that is not a CommonSwitchDecor, turns the effect off.
                effectEnable = switchData?.isOpen ?: false
                EffectPref.setEffectEnable(getEffectEnable())

                getEffectEnable()
            }
            is Result2.Failure -> {
                // Reports false but keeps the cached flag and stored preference as they were.
                false
            }
        }
    }

    suspend fun switchEffect(enable: Boolean) = withContext(coroutineContext) {
        // The requested state is sent as the string form of enable.toInt().
        when (val ret = ProfileModule.getDecorByCode(DecorType.EFFECT_SWITCH, enable.toInt().toString())) {
            is Result2.Success -> {
                effectEnable = enable
                EffectPref.setEffectEnable(enable)
                Result2.Success(enable)
            }

            is Result2.Failure -> {
                // The failure is passed back unchanged and the cached flag stays as it was.
                ret
            }
        }
    }
}
