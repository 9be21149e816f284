package com.lanlatix.alrivio.family.manager

import app.notify.TopFamilyRoomNotify
import family.FamilyInfo

/**
 * Told on the main thread of the user's family changing, of the unhandled join applications' count and of the
 * top family room notice.
 */
interface FamilyChangeListener {

    fun onMyFamilyInfoUpdate(info: FamilyInfo?) {}

    fun onApplyJoinFamilyUnHandleNumChanged(num: Int?) {}

    fun onTopFamilyRoomNotify(notify: TopFamilyRoomNotify) {}
}
