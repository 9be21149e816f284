package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import profiledata.RegionConfigInfo

/**
 * The config of the user's region as other parts of the app see it; null when it could not be
 * loaded.
 */
interface UserRegionConfigViewModel2 {
    fun getUserRegionConfig(): LiveData<RegionConfigInfo?>
}
