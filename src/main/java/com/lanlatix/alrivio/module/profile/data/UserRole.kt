/*
 * Maps each user role to its integer code, numbered 0 to 3.
 */
package com.lanlatix.alrivio.module.profile.data

enum class UserRole(val role: Int) {
    NORMAL(0),
    OFFICIAL(1),
    SUPER_ADMIN(2),
    NORMAL_ADMIN(3);

}
