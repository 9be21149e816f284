/*
 * Maps integer stage codes to game phases; fromStage falls back to GAME_OVER for any unknown code.
 */
package com.lanlatix.alrivio.module.brainstorm.data

enum class BrainStormGameStage(val stage: Int) {
    WAITING_FOR_PLAYERS(1),
    QUESTION_ROUND(2),
    ROUND_SETTLEMENT(3),
    GAME_OVER(4);

    companion object {
        fun fromStage(stage: Int): BrainStormGameStage {
            return values().firstOrNull { it.stage == stage } ?: GAME_OVER
        }
    }
}
