/*
 * Maps three paths to the family edit and contribute-score activities and the family room list
 * fragment, and returns the map built once per instance.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.family.create.FamilyEditActivity
import com.lanlatix.alrivio.family.score.FamilyMyContributeScoreActivity
import com.lanlatix.alrivio.room.roomlist.family.FamilyRoomListFragment

class RouterInit_familyEdit : IRouterInit {
    /**
     * The room list key uses the /room/ prefix although it sits in this table.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/family/edit" to FamilyEditActivity::class.java,
        "/family/my_contribute_score" to FamilyMyContributeScoreActivity::class.java,
        "/room/family_room_list" to FamilyRoomListFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
