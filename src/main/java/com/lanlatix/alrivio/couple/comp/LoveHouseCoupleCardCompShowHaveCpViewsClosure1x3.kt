/*
 * On any decor result, loads the avatar frame for outer.coupleId into the left-side views. It uses
 * the "1" view pair when the couple's love house status equals AfterMarried's status, and the
 * plain pair otherwise.
 */
package com.lanlatix.alrivio.couple.comp

import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource2
import databinding.CoupleCardBinding
import app.couple.CoupleUserInfo as CoupleInfo

internal class LoveHouseCoupleCardCompShowHaveCpViewsClosure1x3(
    private val result: CoupleInfo,
    private val outer: LoveHouseCoupleCardComp,
    private val binding: CoupleCardBinding
) : (Resource2<DecorItem?>) -> Unit {
    override fun invoke(it: Resource2<DecorItem?>) {
        // The choice of view pair depends only on the couple info captured at construction, not on
        // the decor result passed in.
        if (result.getLoveHouseStatus() == LoveHouseType.AfterMarried.status) {
            outer.loadAvatarFrame(
                outer.coupleId, binding.ivLoveHouseLeftAvatarFrame1, binding.svLoveHouseLeftAvatarFrame1
            )
        } else {
            outer.loadAvatarFrame(
                outer.coupleId, binding.ivLoveHouseLeftAvatarFrame, binding.svLoveHouseLeftAvatarFrame
            )
        }
    }
}
