/*
 * Integer codes for joining a family (1) or leaving it (2).
 */
package com.lanlatix.alrivio.family.data

enum class FamilyJoinOrLeaveType(val type: Int) {
    JOIN(1), // 加入家族
    LEAVE(2) // 离开家族
}
