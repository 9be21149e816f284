/*
 * Callback contract that passes a tapped avatar's user id to the listener.
 */
package com.lanlatix.alrivio.module.brainstorm.view

interface AvatarClickListener{
    fun onAvatarClick(uid : Long)
}
