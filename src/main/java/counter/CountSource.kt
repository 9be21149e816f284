/*
 * Exposes a count as observable LiveData, with each emission wrapped in Result2.
 */
package counter

import androidx.lifecycle.LiveData
import app.settings.Result2

interface CountSource {
    fun observeCount(): LiveData<Result2<Long>>
}
