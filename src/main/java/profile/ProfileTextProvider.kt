/*
 * Exposes the signature text as LiveData whose value may be null.
 */
package profile

import androidx.lifecycle.LiveData

interface ProfileTextProvider {
    val signature: LiveData<String?>
}
