package ralsatra

/**
 * 游戏初始化状态
 */
data class InitState(val first: Boolean = false) : RalsatraState
