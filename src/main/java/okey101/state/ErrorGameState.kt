package okey101.state

/**游戏错误中 */
object ErrorGameState: GameState
