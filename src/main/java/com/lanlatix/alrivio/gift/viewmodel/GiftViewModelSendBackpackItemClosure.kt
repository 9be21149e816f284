/*
 * Checks the recipients of a backpack item, then either sends it at once or, for custom-id items,
 * opens a confirmation dialog. The recipient set is checked first. An empty set fails, a set
 * holding only the sender fails, and the sender is removed when others are also selected. Ordinary
 * items go to every remaining recipient through the backpack manager, and the result is posted to
 * the given LiveData. Custom-id items allow one recipient and need enough stock, and that user's
 * profile is loaded before the dialog is built from router arguments.
 */
package com.lanlatix.alrivio.gift.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.backpack.manager.backpackManager
import com.lanlatix.alrivio.backpack.PackageItemOpType
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.gift.data.GiftBackpackItemInsufficientInventory
import com.lanlatix.alrivio.gift.data.GiftSendCustomIdUserLimitedError
import com.lanlatix.alrivio.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.RoomNoSelectMicOnMemberError
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * Runs as a suspend block given a coroutine scope. Every outcome it reports goes through
 * viewModel.postLiveValue on the single liveData passed in.
 */
internal class GiftViewModelSendBackpackItemClosure(
    private val toUidSet: MutableSet<Long>,
    private val viewModel: GiftViewModel,
    private val liveData: LiveData<Resource<Any>>,
    private val userPackageInfo: UserPackageInfo,
    private val count: Int,
    private val fromScene: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (toUidSet.isEmpty()) {
            viewModel.postLiveValue(liveData, Resource.Failure(RoomNoSelectMicOnMemberError()))
            return
        }
        val currentUid = ProfileManager.getMyUid()
        if (toUidSet.contains(currentUid)) {
            // The removal changes the caller's own set, so later readers of that set see the
            // sender gone.
            if (toUidSet.size > 1) {
                // When others are selected, the sender is silently dropped instead of failing.
                toUidSet.remove(currentUid) // 有其他人时不能送给自己
            } else {
                // 只有我自己
                viewModel.postLiveValue(liveData, Resource.Failure(GiftSendOnlySelfError()))
                return
            }
        }
        // Ordinary items go straight to the backpack manager; custom-id items need a single recipient,
        // an inventory check and a confirmation dialog.
        if (!userPackageInfo.isCustomId()) {
            val sendResult = backpackManager.sendPackageGiftOp(
                roomId = RoomManager.getRoomId() ?: 0L,
                data = userPackageInfo,
                num = count,
                uids = toUidSet.toList(),
                timestamp = null,
                nonce = null,
                terminalType = null
            )
            viewModel.postLiveValue(liveData, sendResult)
        } else {
            // This check is reached only after the self check, so a size of 1 here is always
            // someone other than the sender.
            if (toUidSet.size > 1) {
                viewModel.postLiveValue(liveData, Resource.Failure(GiftSendCustomIdUserLimitedError()))
                return
            }
            val invCount = userPackageInfo.num
            // The stock must cover count units for each recipient. With 3 in stock and one
            // recipient, a count of 3 passes while a count of 4 fails.
            if (invCount < toUidSet.size * count) {
                // 靓号赠送库存不足
                viewModel.postLiveValue(liveData, Resource.Failure(GiftBackpackItemInsufficientInventory()))
                return
            }
            val toUid = toUidSet.first()
            // Only Success and Failure are handled; any other result state shows nothing and posts
            // nothing.
            val toUserInfoResult = ProfileManager.getUserInfo(toUid, true)
            if (toUserInfoResult is Resource.Success) {
                val customIdPackageOpDialog =
                    Router.getFragment<BaseDialogFragment>("/custom_id_op_dialog")
                // The dialog reads these keys as its arguments. The user info is cast to
                // Parcelable, and the room id again defaults to 0.
                customIdPackageOpDialog?.arguments = Bundle().apply {
                    putParcelable("extra_package_info", userPackageInfo)
                    putParcelable("extra_give_to_user_info", toUserInfoResult.data as Parcelable)
                    putInt("extra_op_type", PackageItemOpType.Send.type)
                    putInt("extra_give_to_count", count)
                    putLong("extra_room_id", RoomManager.getRoomId() ?: 0L)
                }
                val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
                val fragmentManager = activity.supportFragmentManager ?: return

                // On this path the closure posts no result to liveData.
                customIdPackageOpDialog?.show(fragmentManager)
            } else if (toUserInfoResult is Resource.Failure) {
                viewModel.postLiveValue(liveData, toUserInfoResult)
            }
        }
    }
}
