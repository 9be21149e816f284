package okey101.state

/**游戏进入空闲状态 */
object IdleGameState: GameState
