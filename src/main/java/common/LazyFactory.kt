package common

import app.settings.lazyUnsafe as unsafeLazy

/**
 * Lazy delegates for fields: `by LazyFactory { ... }` or one of the named forms. The unsafe and
 * UI-thread forms take no lock, so use them from one thread only; the others are synchronized.
 */
object LazyFactory {

    operator fun <T> invoke(initializer: () -> T): Lazy<T> = lazy(initializer)

    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    fun <T> from(initializer: () -> T): Lazy<T> = lazy(initializer)

    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)

    /**
     * For values built from the host activity, such as activity-scoped view models.
     */
    fun <T> activity(initializer: () -> T): Lazy<T> = lazy(initializer)

    /**
     * For values that need the Android side (context, views) ready, so they are built on first
     * read rather than with the owner.
     */
    fun <T> attachAndroid(initializer: () -> T): Lazy<T> = lazy(initializer)

    fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

    fun <T> fromUiThread(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)
}

/**
 * A lazy with no locking, for fields read from one thread only (views, adapters, view models).
 */
fun <T> fastLazy(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

/**
 * A synchronized lazy, the same as `by LazyFactory { ... }`.
 */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
