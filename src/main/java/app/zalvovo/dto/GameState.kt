/*
 * Maps integer codes to three fixed game states, and ErrorState carries any other code.
 * StateFactory.fromCode is the way back from a code to a state.
 */
package app.zalvovo.dto

sealed class GameState(val code: Int, val message: String) {

    object NormalState : GameState(1, "正常进行")

    object MidwayExitState : GameState(2, "中通退出")

    object TimeoutState : GameState(3, "超时托管")

    data class ErrorState(val code2: Int) : GameState(code2, "异常，类型不正确[$code2]") {
        override fun toString(): String {
            return "Error(s=$code2)"
        }
    }

    companion object StateFactory {
        /**
         * A null code becomes ErrorState(-1). For example, 2 gives MidwayExitState, while 7 gives
         * ErrorState(7), whose message embeds 7 and whose toString is "Error(s=7)".
         */
        fun fromCode(integer: Int?): GameState {
            return when (integer) {
                GameState.NormalState.code -> GameState.NormalState
                GameState.MidwayExitState.code -> GameState.MidwayExitState
                GameState.TimeoutState.code -> GameState.TimeoutState
                else -> GameState.ErrorState(integer ?: -1)
            }
        }
    }
}
