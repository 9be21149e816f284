/*
 * Maps each user role to its integer role code.
 */
package com.lanlatix.alrivio.profile.data

enum class UserRole(val role: Int) {
    NORMAL(0),
    OFFICIAL(1),
    SUPER_ADMIN(2),
    NORMAL_ADMIN(3)
}
