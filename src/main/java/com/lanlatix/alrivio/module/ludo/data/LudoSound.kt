/*
 * Lists the sound effects and music, each entry holding its mp3 file name.
 */
package com.lanlatix.alrivio.module.ludo.data

enum class LudoSound(val soundName: String) {
    /**
     * 背景音乐
     */
    BACKGROUND_MUSIC("backgroundMusic.mp3"),

    /**
     * 按钮音效
     */
    BUTTON("btn.mp3"),

    /**
     * 获胜音效
     */
    WIN("win.mp3"),

    /**
     * 落败音效
     */
    LOST("lose.mp3"),


}
