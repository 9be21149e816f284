/*
 * Holds one shared object that code can synchronize on together.
 */
package com.opensource.svgaplayer

internal object SharedLock {
    /**
     * @description 共享的同步锁对象
     */
    val lock = Any()
}
