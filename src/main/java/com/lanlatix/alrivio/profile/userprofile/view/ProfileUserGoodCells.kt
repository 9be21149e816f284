package com.lanlatix.alrivio.profile.userprofile.view

import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.aab.util.ResourceUtils
import profilelistener.GoodUseListener

/**
 * Binds a good the user holds: its preview and name; on one's own goods the line below is the
 * use button, which tells [listener].
 */
fun ProfileGoodCell.bindUserGood(good: UserGoodInfo, listener: GoodUseListener?) {
    val own = good.uid == ProfileManager.getMyUid()
    val desc = when {
        !own -> null
        good.status == GoodUseStatus.IN_USE.status -> ResourceUtils.getString(R.string.profile_in_use)
        else -> ResourceUtils.getString(R.string.profile_use)
    }
    bind(good.previewUrl, good.goodsName, desc)
    tvDesc.setOnClickListener(if (own && listener != null) {
        { listener.onUseBtnClick(good) }
    } else null)
}
