package profile

import androidx.lifecycle.LiveData
import app.user.UserRegionConfig

interface ProfileSource {
    /**
     * Null when no region config is available.
     */
    val profileExtra: LiveData<UserRegionConfig?>
}
