/*
 * Exposes the user's region config as LiveData whose value may be null.
 */
package profile

import androidx.lifecycle.LiveData
import profiledata.RegionConfigInfo as UserRegionConfig

interface ProfileSource {
    val profileExtra: LiveData<UserRegionConfig?>
}
