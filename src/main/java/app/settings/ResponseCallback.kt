/*
 * Callback that takes a single value of type T.
 */
package app.settings

interface ResponseCallback<T> {
    fun accept(value: T);
}
