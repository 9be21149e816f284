package com.lanlatix.alrivio.room.roomlist.family

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class FamilyRoomListFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetTemp = target as FamilyRoomListFragment
        // A long argument wins; a string argument is parsed as the fallback
        targetTemp.familyId = if (targetTemp.arguments == null) targetTemp.familyId else targetTemp.arguments?.getLong("family_id", targetTemp.arguments?.getString("family_id")?.toLong() ?: targetTemp.familyId) ?: 0L
    }
}
