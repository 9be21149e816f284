package com.lanlatix.alrivio.room.gift.view

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.module.wallet.WalletModule
import app.wallet.WalletSource as WalletViewModel2
import memberinfo.MemberInfoLister
import giftnotify.GiftExtra
import app.gift.SendGiftNotify
import message.ChatLuckyGiftContent
import message.ChatMessage
import roomproto.RoomMemberConverter
import toast.ToastUtil
import common.LazyFactory
import app.settings.Result2 as Resource

class LudoRoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    private val sendGiftNoticeView: SendGiftNoticeLayout
) : ViewComponent(lifecycleOwner), MemberInfoLister {

    /**
     * Nullable because the gift module may not supply a view model; every use goes through a
     * null-safe call.
     */
    private val giftViewModel: Lazy<GiftViewModel2?> = LazyFactory.create { GiftModule.getGiftViewModel(getViewModelOwner()) }

    private val walletViewModel: Lazy<WalletViewModel2?> = LazyFactory.create { WalletModule.getWalletViewModel(getViewModelOwner()) }

    private val chatMessageViewModel: Lazy<ChatMessageViewModel> = viewModels { RoomViewModelFactory() }

    private val memberViewModel: Lazy<RoomMemberViewModel> = viewModels { RoomViewModelFactory() }

    /**
     * The uid is read once on first use and cached for the lifetime of this component.
     */
    private val selfUid: Lazy<Long> = LazyFactory.create { ProfileManager.getMyUid() }

    fun initView() {
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observerViewModel()
    }

    private fun observerViewModel() {
        // With no gift view model none of the three notice streams are observed.
        getGiftViewModel()?.apply {
            getSendGiftNotifyLiveData().observe(getLifecycleOwner()) {
                handleSendGiftNotify(it)
            }
            getLuckyGiftLotteryNotifyLiveData().observe(getLifecycleOwner()) {
                showLuckyGiftReward(it)
            }
            getSendBackpackItemNotifyLiveData().observe(getLifecycleOwner()) {
                handleSendBackItemNotify(it)
            }
        }
    }

    private fun handleSendBackItemNotify(notify: GiftExtra) {
        val senderInfo = notify.userInfoMap?.get(notify.senderUid)
        val receiverInfo = mutableListOf<RoomMember>()
        notify.receiverUids.forEach {
            notify.userInfoMap?.get(it)?.let {
                receiverInfo.add(RoomMemberConverter.toRoomMember(it))
            }
        }
        if (senderInfo == null || receiverInfo.isEmpty()) {
            // The notify lacks sender or receiver info, so load the members from the room instead
            val memberSet = mutableSetOf<Long>()
            memberSet.addAll(notify.receiverUids)
            memberSet.add(notify.senderUid)
            getMembersInfo(memberSet) { membersMap ->
                val sender = membersMap[notify.senderUid] ?: return@getMembersInfo
                val receiver = mutableListOf<RoomMember>()
                notify.receiverUids.forEach {
                    membersMap[it]?.let {
                        // A receiver missing from the loaded map is dropped rather than failing
                        // the whole notice.
                        receiver.add(it)
                    }
                }
                // No notice is shown when none of the receivers could be resolved, matching the
                // fast path which needs at least one receiver.
                if (receiver.isEmpty()) return@getMembersInfo
                showSendBackItemNotice(notify, sender, receiver)
            }
        } else {
            showSendBackItemNotice(notify, RoomMemberConverter.toRoomMember(senderInfo), receiverInfo)
        }
    }

    private fun showSendBackItemNotice(notify: GiftExtra, sender: RoomMember, receiver: List<RoomMember>) {
        // The sender's own notice is shown at once so the action feels immediate; notices from
        // others wait their turn in the queue.
        if (notify.senderUid == getSelfUid()) {
            sendGiftNoticeView.showGiftNotice(
                notify.iconUrl,
                null,
                notify,
                sender,
                receiver,
            )
        } else {
            sendGiftNoticeView.enqueueNotice(
                notify.iconUrl,
                null,
                notify,
                sender,
                receiver,
            )
        }
    }

    private fun showSendGiftNotice(notify: SendGiftNotify, sender: RoomMember, receiver: List<RoomMember>) {
        // Same split as the backpack notice: own gifts skip the queue, everyone else's are
        // enqueued.
        if (notify.senderUid == getSelfUid()) {
            sendGiftNoticeView.showGiftNotice(
                notify.giftInfo.iconUrl,
                notify,
                null,
                sender,
                receiver,
            )
        } else {
            sendGiftNoticeView.enqueueNotice(
                notify.giftInfo.iconUrl,
                notify,
                null,
                sender,
                receiver,
            )
        }
    }

    private fun handleSendGiftNotify(notify: SendGiftNotify) {
        // Gifts marked invisible are ignored entirely, so no notice and no member lookup happens
        // for them.
        if (!notify.giftInfo.isVisibleToUser) return
        val senderInfo = notify.userInfoMap?.get(notify.senderUid)
        val receiverInfo = mutableListOf<RoomMember>()
        notify.receiverUids.forEach {
            notify.userInfoMap?.get(it)?.let {
                receiverInfo.add(RoomMemberConverter.toRoomMember(it))
            }
        }
        // A null map or a map holding none of the receivers both take this path, so a partial map
        // still shows whichever receivers it names.
        if (senderInfo == null || receiverInfo.isEmpty()) {
            // The notify lacks sender or receiver info, so load the members from the room instead
            val memberSet = mutableSetOf<Long>()
            memberSet.addAll(notify.receiverUids)
            memberSet.add(notify.senderUid)
            getMembersInfo(memberSet) { membersMap ->
                val sender = membersMap[notify.senderUid] ?: return@getMembersInfo
                val receiver = mutableListOf<RoomMember>()
                notify.receiverUids.forEach {
                    membersMap[it]?.let {
                        receiver.add(it)
                    }
                }
                if (receiver.isEmpty()) return@getMembersInfo
                showSendGiftNotice(notify, sender, receiver)
            }
        } else {
            showSendGiftNotice(notify, RoomMemberConverter.toRoomMember(senderInfo), receiverInfo)
        }
    }

    private fun showLuckyGiftReward(notify: LuckyGiftLotteryNotify) {
        // Only the winner sees the toast or dialog and gets a balance refresh; every member still
        // gets the chat message below.
        if (notify.userInfo.uid == ProfileManager.getMyUid()) {
            // Combo gifts can win repeatedly in quick succession, so a toast is used instead of
            // stacking dialogs; any other value opens the reward dialog.
            if (notify.giftInfo.isComboGift == 1) {
                ToastUtil.show(ResourceUtils.getString(R.string.common_lucky_gift_reward, notify.giftInfo.name, notify.lotteryRatio))
            } else {
                (Router.getFragment("/gift/lucky_gift_reward") as BaseDialogFragment?)?.let {
                    it.arguments = Bundle().also {
                        // The dialog reads the notify back under this key, so the key must match
                        // the receiving side.
                        it.putParcelable("extra_lucky_gift_reward", notify)
                    }
                    it.show(getFragmentManager())
                }
            }
            // Refreshed after showing the reward so the wallet reflects the winnings.
            getWalletViewModel()?.refreshBalance()
        }
        // The chat entry is added for every lucky-gift result, including other users' wins.
        getChatMessageViewModel().addMessages(
            listOf(ChatMessage.create(MessageType.LUCKY_GIFT_REWARD, ChatLuckyGiftContent(notify)))
        )
    }

    private fun getChatMessageViewModel(): ChatMessageViewModel {
        return chatMessageViewModel.value
    }

    private fun getGiftViewModel(): GiftViewModel2? {
        return giftViewModel.value
    }

    private fun getMemberViewModel(): RoomMemberViewModel {
        return memberViewModel.value
    }

    private fun getSelfUid(): Long {
        return selfUid.value
    }

    private fun getWalletViewModel(): WalletViewModel2? {
        return walletViewModel.value
    }

    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, RoomMember>) -> Unit) {
        // Each call registers a new observer tied to the lifecycle owner; the callback may fire
        // more than once if the LiveData emits several successes.
        getMemberViewModel().getRoomMembersInfo(uidSet).observe(getLifecycleOwner()) { result ->
            when (result) {
                is Resource.Success -> {
                    callback(result.data)
                }
                else -> {/* nothing to do */}
            }
        }
    }
}
