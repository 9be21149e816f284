package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch that lets others guard them ([isEnabled]).
 */
data class CpGuardSwitchDecor(val isEnabled: Boolean) : DecorItem(DecorType.SHOW_CP_GUARD_SWITCH)
