/*
 * Mutable flag holder whose equality and hash depend only on allowSetValue, so two instances with
 * the same flag compare equal.
 */
package com.lanlatix.frame.mvvm.livedata

class ObserveStatus(var allowSetValue: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObserveStatus) return false

        return allowSetValue == other.allowSetValue
    }

    /**
     * Because the flag is mutable, this hash changes whenever allowSetValue is flipped.
     */
    override fun hashCode(): Int = if (allowSetValue) 1 else 0

    override fun toString(): String = "ObserveStatus(setValue=$allowSetValue)"
}
