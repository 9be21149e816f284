/*
 * Host lifecycle phases that GameEngine records as callbacks arrive.
 */
package com.lanlatix.frame.game

enum class LifecycleState {
    CREATE, RESUME, PAUSE, STOP, DESTROY
}
