package okey101.state

/**游戏结束状态 */
object EndGameState : GameState
