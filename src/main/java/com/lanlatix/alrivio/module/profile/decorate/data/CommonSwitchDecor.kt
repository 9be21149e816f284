/*
 * A reusable on/off decoration whose type is supplied by the caller instead of being fixed by the
 * class.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class CommonSwitchDecor(override val decorType: DecorType, val isOpen: Boolean) : DecorData(decorType) {
    override fun isSameAs(newItem: DecorData): Boolean {
        // Both the flag and the type must match, so switches of different decorTypes never count
        // as the same item, even when isOpen is equal.
        return newItem is CommonSwitchDecor && isOpen == newItem.isOpen && decorType == newItem.decorType
    }

    override fun toString(): String {
        return "CommonSwitchDecor(decorType=$decorType, open=$isOpen)"
    }
}
