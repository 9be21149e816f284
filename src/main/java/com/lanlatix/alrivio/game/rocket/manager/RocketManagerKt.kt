/*
 * Creates one shared RocketManager lazily, on the first getRocketManager call.
 */
package com.lanlatix.alrivio.game.rocket.manager

private val rocketManager: Lazy<RocketManager> = lazy { RocketManager() }

fun getRocketManager(): RocketManager = rocketManager.value
