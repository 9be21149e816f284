package ralsatra

/**
 * A state of the Ralsatra game.
 */
interface RalsatraState
