// Stand-in for the Cocos Creator runtime's script bridge (`com.cocos.lib.JsbBridge`): the native side sends a
// method and its JSON to the game script, and the script calls back through the one registered callback. The
// only script here is the Ludo game, whose stand-in is `ludoboard.LudoBoard`; it starts when a callback is set.
package com.cocos.lib

import ludoboard.LudoBoard

object JsbBridge {
    interface ICallback {
        fun onScript(methodName: String?, data: String?)
    }

    private var callback: ICallback? = null

    @JvmStatic
    fun setCallback(callback: ICallback?) {
        this.callback = callback
        if (callback != null) LudoBoard.load()
    }

    @JvmStatic
    fun sendToScript(methodName: String, data: String) = LudoBoard.onNative(methodName, data)

    /** The script's call of the native side. */
    internal fun sendToNative(methodName: String, data: String) {
        callback?.onScript(methodName, data)
    }
}
