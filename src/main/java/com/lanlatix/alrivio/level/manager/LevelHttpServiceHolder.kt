/*
 * Asks the app's network service for a LevelHttpService each time create is called, keeping
 * nothing.
 */
package com.lanlatix.alrivio.level.manager

import com.lanlatix.alrivio.App
import levelapi.LevelHttpService

/**
 * Makes the level endpoints' client.
 */
object LevelHttpServiceHolder {
    fun create(): LevelHttpService = App.instance.networkService.createService(LevelHttpService::class.java)
}
