// Stand-in for the Cocos Creator runtime's audio focus handling: the game plays no audio on the JVM, so focus is
// never lost.
package com.cocos.lib


object CocosAudioFocusManager {
    @JvmStatic
    fun isAudioFocusLoss(): Boolean = false

    @JvmStatic
    fun registerAudioFocusListener(listener: Any) {}
}
