/*
 * Builds one WeldaDexManager on first access and returns that instance as WeldaDexService.
 */
package com.lanlatix.alrivio.game

private val weldaDexManager = lazy {
    WeldaDexManager()
}

fun getWeldaDexManager(): WeldaDexService = weldaDexManager.value
