package com.lanlatix.alrivio.module.profile.decorate.data

class SpecialMicAnimDecor(val config: SpecialMicAnimConfig) :
    DecorData(DecorType.SPECIAL_MIC_ANIMATION) {

    override fun isSameAs(newItem: DecorData): Boolean {
        if (newItem !is SpecialMicAnimDecor) return false
        // The content check uses the config's equals, so it changes whenever the resource id or
        // URL changes.
        return this.config == newItem.config
    }

    /**
     * Equality here and in isSameAs rests only on the config, so both stay in step with
     * SpecialMicAnimConfig.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialMicAnimDecor) return false
        if (this.config != other.config) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun toString(): String {
        return "SpecialMicAnimDecor(config=$config)"
    }

}
