/*
 * Handles a couple-info result for the user on a mic seat and, when both partners are seated,
 * pushes the pairing to the template's view model. userIdMap maps each uid to its seat index. The
 * two seat indices plus the couple level go out as a three-element list, and the setter is chosen
 * by comparing the seat-view count with the sizes of cpMap9or13 and cpMap16or21.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.data.MicSeatInfo
import app.couple.CoupleUserInfo as CoupleInfo
import app.settings.Result2 as Resource

internal class BaseSeatsTemplateProcessCurrentMicBitClosure(
    private val userIdMap: Map<Long, Int>,
    private val memberOnMicSeatInfo: MicSeatInfo,
    private val template: BaseSeatsTemplate<*, *>
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        if (result is Resource.Success<*>) {
            val coupleInfo = result.data as CoupleInfo
            // 获取另一个用户的麦位
            val coupleUserIndex = userIdMap[coupleInfo.uid]

            // 获取当前房麦位用户
            val currentUserIndex = userIdMap[memberOnMicSeatInfo.micUid]
            // Nothing is sent unless both uids appear in userIdMap, meaning both users occupy
            // seats.
            if (currentUserIndex != null && coupleUserIndex != null) {
                val size = template.micSeatViews.size
                // A seat count that matches neither map size sends nothing.
                if (size == template.cpMap9or13.size) {
                    // For example, a user on seat 2 whose partner is on seat 5 at level 3 produces
                    // listOf(2, 5, 3).
                    template.viewModel.setMicCpListUpdates(
                        listOf(
                            currentUserIndex,
                            coupleUserIndex,
                            coupleInfo.level
                        )
                    )
                } else if (size == template.cpMap16or21.size) {
                    template.viewModel.setMicCpListChanges(
                        listOf(
                            currentUserIndex,
                            coupleUserIndex,
                            coupleInfo.level
                        )
                    )
                }
            }
        }
    }
}
