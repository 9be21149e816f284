package yf

import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * One medal of the user, in the profile's medals.
 */
data class MedalItem(val medal: MedalData) : ProfileItem
