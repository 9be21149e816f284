/*
 * Maps each sound effect of the game to the audio file name held in soundName; the enum only names
 * the files and does not load or play them.
 */
package com.lanlatix.alrivio.module.eldevia.data

enum class EldeViaSound(val soundName: String) {
    /**
     * 开局倒计时
     */
    START_GAME_COUNT_DOWN("mic_grab_count_down.mp3"),

    /**
     * 点击按钮音效
     */
    BUTTON("mic_grab_button_click.mp3"),

    /**
     * 点评正确
     */
    EVALUATE_SUCCESS("mic_grab_evaluate_success.mp3"),

    /**
     * 点评错误
     */
    EVALUATE_FAIL("mic_grab_evaluate_fail.mp3")
}
