// Stand-in for the Cocos Creator runtime's script storage: the game scripts keep nothing on the JVM.
package com.cocos.lib

object CocosLocalStorage {
    @JvmStatic
    fun destroy() {}
}
