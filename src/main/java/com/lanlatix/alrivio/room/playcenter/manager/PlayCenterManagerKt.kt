/*
 * Exposes one shared PlayCenterManager, created on first access through lazy.
 */
package com.lanlatix.alrivio.room.playcenter.manager

val playCenterManager: PlayCenterManager by lazy {
    PlayCenterManager()
}
