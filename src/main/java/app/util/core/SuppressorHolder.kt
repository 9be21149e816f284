/*
 * Builds one DefaultThrowableSuppressor on first access and shares it with every caller.
 */
package app.util.core

import impl.DefaultThrowableSuppressor

object SuppressorHolder {
    @JvmField
    val suppressor: ThrowableSuppressor = DefaultThrowableSuppressor()
}
