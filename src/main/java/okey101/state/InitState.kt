package okey101.state

/**游戏初始化、重置状态 */
data class InitState(
    val first: Boolean = false
): GameState
