/*
 * Single-step setup contract; CrashProtector calls install on each implementation in turn.
 */
package com.lanlatix.frame.crash.install

interface Installer {

    fun install()
}
