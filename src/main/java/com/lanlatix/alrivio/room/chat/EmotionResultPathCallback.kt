/*
 * Hands every result, success or not, unchanged to the wrapped callback.
 */
package com.lanlatix.alrivio.room.chat

import app.settings.Result2 as Resource

internal class EmotionResultPathCallback(private val callback: (Resource<List<String>>) -> Unit) : (Resource<List<String>>) -> Unit {
    override fun invoke(result: Resource<List<String>>) {
        callback(result)
    }
}
