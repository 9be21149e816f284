/*
 * Enumerates four profile content kinds, with no data or behavior attached.
 */
package com.lanlatix.alrivio.profile.userprofile.data

enum class ProfileEmptyType {
    PhotoWall,
    Car,
    AvatarFrame,
    Medal
}
