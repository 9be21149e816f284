package effect.core

import fensaro.api.AntiBanConfigProvider

object EffectFactory {
    @JvmStatic
    @Synchronized
    fun createEffectManager(config: AntiBanConfigProvider): Effect {
        // Each call builds a new manager, which then becomes the registry instance.
        return EffectManager2(config)
    }

    /**
     * Registers the initiator that is invoked to create the effect instance when none exists yet.
     */
    @JvmStatic
    fun bindInitiator(initiator: () -> Effect) {
        // Replaces any earlier initiator; it runs only when instance is read while empty.
        EffectManager2.EffectRegistry.registerInitiator(initiator)
    }
}
