package ralsatra

/**
 * 游戏进行中状态
 */
object RalsatraPlayingState : RalsatraState
