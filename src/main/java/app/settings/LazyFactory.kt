/*
 * Lazy value without synchronization; concurrent first access may run the initializer more than
 * once.
 */
package app.settings

fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
