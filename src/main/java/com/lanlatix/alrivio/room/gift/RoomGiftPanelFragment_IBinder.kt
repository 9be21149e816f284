/*
 * Copies three ids and a scene code from the fragment's arguments Bundle into its fields, with the
 * fragment passed in as target.
 */
package com.lanlatix.alrivio.room.gift

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

internal class RoomGiftPanelFragment_IBinder : ArgumentBinder {
    
    // 从 arguments 注入参数，字符串形式的值会先被解析为默认值
    override fun bind(target: Any) {
        // Any target that is not a RoomGiftPanelFragment throws ClassCastException here.
        val fragment = target as RoomGiftPanelFragment
        // Example: extra_uid stored as the string "42" is parsed to 42L, which getLong then
        // returns as its default because the stored value is not a Long. A non-numeric string
        // throws NumberFormatException, and an absent key keeps the current uid or 0.
        fragment.uid = if(fragment.arguments == null) fragment.uid else fragment.arguments?.getLong("extra_uid", if(null == fragment.arguments?.getString("extra_uid")) (fragment.uid ?: 0L) else fragment.arguments!!.getString("extra_uid")!!.toLong()) ?: 0L
        // Unlike the other fields, scene is assigned even when arguments is null, and then it
        // keeps its current value.
        fragment.scene = fragment.arguments?.getInt("extra_from_scene", if(fragment.arguments?.getString("extra_from_scene") == null) (fragment.scene ?: 0) else fragment.arguments!!.getString("extra_from_scene")!!.toInt()) ?: fragment.scene
        fragment.toUid = if(fragment.arguments == null) fragment.toUid else fragment.arguments?.getLong("extra_to_uid", if(null == fragment.arguments?.getString("extra_to_uid")) (fragment.toUid ?: 0L) else fragment.arguments!!.getString("extra_to_uid")!!.toLong()) ?: 0L
        fragment.fromUid = if(fragment.arguments == null) fragment.fromUid else fragment.arguments?.getLong("/love_house_cp_uid", if(null == fragment.arguments?.getString("/love_house_cp_uid")) (fragment.fromUid ?: 0L) else fragment.arguments!!.getString("/love_house_cp_uid")!!.toLong()) ?: 0L
    }

}
