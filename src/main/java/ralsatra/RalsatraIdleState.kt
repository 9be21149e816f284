package ralsatra

/**
 * 闲置状态
 */
object RalsatraIdleState : RalsatraState
