package ralsatra

/**
 * 游戏结束状态
 */
object RalsatraEndedState : RalsatraState
