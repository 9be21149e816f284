/*
 * Read-only delegate contract: getValue returns a V for a receiver of type T.
 */
package app.delegate

import kotlin.reflect.KProperty

/**
 * Property delegate interface.
 */
interface PropertyDelegate<in T : Any, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
