package effect.core

/**
 * The app's effect manager, made by EffectFactory.
 */
interface Effect
