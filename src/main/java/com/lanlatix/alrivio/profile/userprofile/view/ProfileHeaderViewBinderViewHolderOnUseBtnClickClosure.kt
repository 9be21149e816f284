/*
 * Handles the result of a request to put a goods item in use or release it. The result is always
 * passed to the toast helper. On success, the in-use status is rewritten on the matching goods
 * inside the header list's rows, and those rows are notified. Car goods touch only CarGoodsGroup
 * rows. Frame goods touch AvatarFrameSectionItem rows and then ask the hosting UserProfileActivity
 * to reload the avatar frame. Any other goods type leaves the list unchanged.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.module.store.data.StoreGoodType
import app.settings.Result2 as Resource
import profileitem.AvatarFrameSectionItem
import profileitem.CarGoodsGroup
import ui.toast.showToast as toast
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/**
 * isUse picks the direction: true means the clicked goods becomes the one in use, false means it
 * is released.
 */
internal class ProfileHeaderViewBinderViewHolderOnUseBtnClickClosure(
        private val userGoodInfo: UserGoodInfo,
        private val holder: ProfileHeaderViewBinder.ViewHolder,
        private val binder: ProfileHeaderViewBinder,
        private val isUse : Boolean,
) : (Resource<Boolean>) -> Unit {

    override fun invoke(rlt: Resource<Boolean>) {
        rlt.toast()
        if (rlt is Resource.Success) {
            // Only a frame change needs the activity to refresh
            var openActivity = true
            when (userGoodInfo.goodsType) {
                StoreGoodType.CAR.type -> {
                    val adapter = holder.listAdapter
                    val changedPositions = ArrayList<Int>()
                    // Every matching row is updated in place. Its position is recorded and
                    // notified after the scan, one notifyItemChanged per matching row.
                    adapter.items.forEachIndexed { index, item ->
                        if (item is CarGoodsGroup) {
                            updateGoods(item.goods)
                            changedPositions.add(index)
                        }
                    }
                    changedPositions.forEach { adapter.notifyItemChanged(it) }
                    openActivity = false
                }
                StoreGoodType.FRAME.type -> {
                    val adapter = holder.listAdapter
                    val changedPositions = ArrayList<Int>()
                    adapter.items.forEachIndexed { index, item ->
                        if (item is AvatarFrameSectionItem) {
                            updateGoods(item.goods)
                            changedPositions.add(index)
                        }
                    }
                    changedPositions.forEach { adapter.notifyItemChanged(it) }
                }
                else -> openActivity = false
            }

            if (openActivity) {
                // If the fragment is detached or hosted by another activity, the safe cast yields
                // null and no reload happens.
                val activity = binder.attachFragment.activity as? UserProfileActivity
                activity?.loadAvatarFrame()
            }

        }
    }

    // Puts the clicked goods in use (releasing the one in use) or releases it
    private fun updateGoods(goods: List<UserGoodInfo>?){
        // For example, with goods [A in use, B] and a click to use B, A is first reset and then B
        // is marked in use. If B was already in use, the first step resets it and the second
        // restores it.
        if (isUse){
            goods?.firstOrNull {
                it.status == GoodUseStatus.IN_USE.status
            }?.status = GoodUseStatus.UN_UNS.status
            goods?.firstOrNull {
                it.goodsId == userGoodInfo.goodsId
            }?.status = GoodUseStatus.IN_USE.status
        }else{
            // Releasing touches only the clicked goods. A null list or a missing goodsId changes
            // nothing.
            goods?.firstOrNull {
                it.goodsId == userGoodInfo.goodsId
            }?.status = GoodUseStatus.UN_UNS.status
        }

    }
}
