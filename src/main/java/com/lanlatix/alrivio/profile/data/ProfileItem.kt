package com.lanlatix.alrivio.profile.data

/**
 * A row of the profile page list.
 */
interface ProfileItem
