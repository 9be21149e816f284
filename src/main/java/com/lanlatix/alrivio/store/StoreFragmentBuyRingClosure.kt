/*
 * Acts on the fetched couple info when a ring is bought. A failure is toasted. On success, the
 * married status and ring info choose one path: propose with BuyRingConfirmHandler as the confirm
 * callback, refuse with a toast, propose with the ring, or open the love house.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.aab.util.string
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.util.toRingInfo
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import app.couple.CoupleUserInfo as CoupleInfo
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class StoreFragmentBuyRingClosure(
    private val storeGoodsInfo: StoreGoodsInfo,
    private val fragment: StoreFragment,
    private val isPairGood: Boolean,
) : (Resource<CoupleInfo>) -> Unit {
    override fun invoke(result: Resource<CoupleInfo>) {
        if (result is Resource.Failure) {
            ToastUtil.showFailure(result)
        } else if (result is Resource.Success) {
            val info = result.data
            // This check runs first, so a married user who holds a ring still takes this branch
            // and never reaches proposeWithRing.
            if (LoveHouseType.isMarryStatus(info.marriedStatus)) {
                AnalyticsManager.sendProposal(
                    InviteProposalScene.NORMAL, false, RingInfo.toRingInfo(storeGoodsInfo),
                    BuyRingConfirmHandler(fragment, storeGoodsInfo, isPairGood)
                )
            } else if (info.marriedStatus == LoveHouseType.Proposed.status) {
                ToastUtil.showToast(R.string.common_cp_proposal_cant_buy_ring.string())
            } else if (info.ringGoodsInfo != null) {
                AnalyticsManager.proposeWithRing(RingInfo.toRingInfo(storeGoodsInfo), InviteProposalScene.NORMAL)
            } else {
                // The user is not married, has not proposed and holds no ring, so the love house
                // opens with true.
                fragment.gotoLoveHouse(true)
            }
        }
    }
}
