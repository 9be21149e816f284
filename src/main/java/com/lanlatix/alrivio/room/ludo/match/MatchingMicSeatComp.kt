/*
 * Drives the seat row of a Ludo matching panel. It binds up to four seat views to MIC_9 through
 * MIC_12, keeps them in a map keyed by mic index, and routes taps to a member-info dialog, an
 * invite dialog or a paid join flow. onCreate lays out and binds the seats, registers observers,
 * then asks for cached seat data. Observers push seat info, speaking state and emotions into the
 * bound views. A new matching game with a different createTime replaces gameInfo and rebuilds
 * layout and bindings, while the seat views call back here for creator, role and member data.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.game.BaseGameMatchingSeatView
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import common.createLazy
import databinding.MatchingMicSeatBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import memberinfo.MemberInfoLister
import memberlistener.MemberRoomRoleLister
import viewutil.hide
import viewutil.show
import java.util.HashMap

/**
 * Serves as the member-info, game-matching and role listener for every seat view it binds, so the
 * seat views fetch data and trigger actions through this component.
 */
class MatchingMicSeatComp(lifecycleOwner: LifecycleOwner, private val binding: MatchingMicSeatBinding, gameInfo: LudoGameInfo) :
    ViewComponent(lifecycleOwner), MemberInfoLister, GameMatchingListener, MemberRoomRoleLister
{
    // Mutable because the game-state observer swaps in a new game; fee, creator and player-count
    // checks always read the current value.
    private var gameInfo = gameInfo

    // Holds only the seats bound for the current player count, so index lookups for MIC_11 or
    // MIC_12 return null in a two-player game and callers skip them through safe calls.
    private val seatViews = HashMap<Int, BaseGameMatchingSeatView>()

    private val roomSeatViewModel by viewModels<RoomSeatViewModel>({ viewModelStoreOwner }, MatchingMicSeatCompRoomSeatViewModelClosure3)

    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = MatchingMicSeatCompMemberViewModelClosure2)

    // Used only through safe calls, so if this yields null, game-state observation, joining and
    // kicking do nothing.
    private val ludoViewModel by createLazy { LudoManager.getLudoViewModel(viewModelStoreOwner) }

    private val emotionViewModel by createLazy { EmotionServiceHolder.getEmotionViewModel(viewModelStoreOwner) }

    override fun isGameCreator() = gameInfo.amIGameCreator()

    private fun bindSeats() {
        bindSeat(
            MicIndex.MIC_9,
            binding.mic9
        )

        bindSeat(
            MicIndex.MIC_10,
            binding.mic10
        )

        // A maxPlayerCount of 4 binds all four seats; a maxPlayerCount of 2 leaves only MIC_9 and
        // MIC_10 in the map.
        if (gameInfo.maxPlayerCount > 2) {
            bindSeat(
                MicIndex.MIC_11,
                binding.mic11
            )

            bindSeat(
                MicIndex.MIC_12,
                binding.mic12
            )
        } else {
            seatViews.remove(MicIndex.MIC_11.index)
            seatViews.remove(MicIndex.MIC_12.index)
        }

        // Every bound seat gets a click handler each time bindSeats runs, so seats bound after a
        // game change are clickable too.
        seatViews.forEach { (_, v) ->
            v.setOnClickListener {
                onSeatClick(v)
            }
        }
    }

    // Sets the seat's index and points its three listeners at this component, then stores it under
    // micIndex.index, overwriting any earlier entry for that index.
    private fun bindSeat(micIndex: MicIndex, seatView: BaseGameMatchingSeatView) {
        seatView.apply {
            index = micIndex
            memberInfoListener = this@MatchingMicSeatComp
            gameListener = this@MatchingMicSeatComp
            roleListener = this@MatchingMicSeatComp
        }
        seatViews[micIndex.index] = seatView
    }

    // A seat counts as occupied only when it has seat info that is not empty, and a tap opens the
    // occupant's profile. On an empty seat, the creator gets the invite dialog and anyone else
    // goes to the join flow.
    private fun onSeatClick(seatView: BaseGameMatchingSeatView) {
        val micIndex = seatView.index
        val micSeat = seatView.micSeatInfo
        if (micSeat != null && !micSeat.isGameMatchingSeatEmpty()) {
            showMemberInfoFragment(micSeat.getGameMatchingMicUid(), micIndex)
        } else {
            if (isGameCreator()) {
                showGameInviteFragment(micIndex)
            } else {
                // A true result ends the tap without starting the join flow.
                val data = LevelManager.showBreakInvisibleDialog()
                if (data) return
                joinGameMatchingClick(micIndex)
            }
        }
    }

    // 邀请好友等待加入
    private fun showGameInviteFragment(micIndex: MicIndex) {
        // The invite dialog learns which seat to fill from the serialized MicIndex under
        // "extra_mic_seat_index".
        val fm = fragmentManager
        val param = Bundle().apply {
            putSerializable("extra_mic_seat_index", micIndex)
        }
        val fragment = LudoGameInviteFragment::class.java.newInstance()
        fragment.arguments = param
        fragment.show(fm)
    }

    // Passes the uid, the seat index and the LudoMatchingMic source so the dialog knows it was
    // opened from a matching seat.
    private fun showMemberInfoFragment(targetUid: Long, micIndex: MicIndex) {
        val fm = fragmentManager
        val param = Bundle().apply {
            putLong("extra_uid", targetUid)
            putSerializable("extra_mic_seat_index", micIndex)
            putSerializable("extra_source", MemberInfoDialogSource.LudoMatchingMic)
        }
        val memberInfoFragment = RoomMemberInfoFragment::class.java.newInstance()
        memberInfoFragment.arguments = param
        memberInfoFragment.show(fm)
    }

    // Example: with a fee of 100, a balance of 50 shows the insufficient-wallet dialog. A balance
    // of 200 shows a confirm dialog if the level qualifies, or a level notice with only an OK
    // button if not. A fee of 0 passes the balance check for any non-negative balance and joins at
    // once.
    private fun joinGameMatchingClick(micIndex: MicIndex) {
        // 金币解锁
        val wallVault = WalletModule.getBalance(Currency.Coin)
        if (wallVault < gameInfo.gameFee) {
            LudoManager.showWalletNotSufficientDialog()
            return
        }

        if (gameInfo.gameFee > 0) {
            if (LudoManager.isLevelQualified()) {
                GameDialog.Builder().setHeaderTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                    .setTitle(
                        ResourceUtils.getString(
                            com.lanlatix.alrivio.R.string.common_spend_coins_join_game_tip,
                            gameInfo.gameFee
                        )
                    ).setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_join))
                    .setOnPositive { joinGameMatch(micIndex) }.show(fragmentManager)
            } else {
                GameDialog.Builder().setHeaderTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                    .setTitle(
                        ResourceUtils.getString(
                            R.string.room_join_game_level_unreach,
                            LudoManager.getMinLevel()
                        )
                    ).setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ok)).show(fragmentManager)
            }
            // A paid join happens only through the confirm dialog's positive callback, never
            // directly from here.
            return
        }
        joinGameMatch(micIndex)
    }

    private fun observeViewModel() {
        // Seat data for mic indexes with no bound view is ignored.
        roomSeatViewModel.allMicSeats.observe(lifecycleOwner) {
            it.forEach {
                seatViews[it.key]?.onSeatInfoChanged(it.value)
            }
        }
        // 观察上麦者变化
        roomSeatViewModel.seatChanges.observe(lifecycleOwner) {changes ->
            val ownerAnim = changes.find {it.index == MicIndex.OWNER.index}
            // The room owner's speaking state is mirrored onto the first seat whose seat info has
            // ownerLocked set, in addition to the owner's own index handled below.
            ownerAnim?.let{change ->
                val index = findLockedSeatIndex()
                if (index != -1) seatViews[index]?.showSpeaking(change.speaking)
            }

            changes.forEach { change ->
                val seatView = seatViews[change.index]
                seatView?.showSpeaking(change.speaking)
            }
        }
        // 观察游戏状态变化
        ludoViewModel?.gameInfoLiveData?.observeEvent(lifecycleOwner) {info ->
            if (info != null && info.gameStatus == LudoGameStatus.Matching && gameInfo.createTime != info.createTime) {
                gameInfo = info
                updateSeatLayout()
                // bindSeats removes MIC_11 and MIC_12 from seatViews after a switch from four
                // players to two, so the hidden seats receive no seat updates.
                bindSeats()
            }
        }

        // 观察表情
        emotionViewModel?.emotionNotifyLiveData?.observeEvent(lifecycleOwner) {
            // 只显示麦上的
            if (it.seatIndex < 0) {
                return@observeEvent
            }
            // Owner emotions are shown on the owner-locked seat and other senders' emotions on
            // their own seat, with a different second argument passed to playEmotion for each
            // case.
            if (memberViewModel.isOwner(it.senderId)) {
                val index = findLockedSeatIndex()
                if (index != -1) {
                    val seatView = seatViews[index]
                    seatView?.playEmotion(it, false)
                }
            } else {
                getSeatViewByUid(it.senderId)?.let { seat ->
                    seat.playEmotion(it, true)
                }
            }
        }
    }

    private fun getSeatView(index: Int) = seatViews[index]

    // An owner resolves through the owner-locked seat and others through their mic index. The
    // result is null when no bound seat matches, such as when no seat is locked and -1 is looked
    // up.
    private fun getSeatViewByUid(uid: Long): BaseGameMatchingSeatView? {
        val isOwner = memberViewModel.isOwner(uid)
        return if (isOwner) {
            val index = findLockedSeatIndex()
            getSeatView(index)
        } else {
            val index = roomSeatViewModel.getMicIndexByUid(uid)
            getSeatView(index.index)
        }
    }

    // 返回第一个被锁定座位的索引，没有则返回-1
    private fun findLockedSeatIndex(): Int {
        var index = -1
        // return@run leaves the whole run block, which is how the forEach stops at the first
        // match; "first" follows the HashMap's iteration order, not the seat order.
        run {
            seatViews.forEach { (key, _) ->
                if (roomSeatViewModel.getSeatInfo(MicIndex.fromIndex(key))?.ownerLocked != null) {
                    index = key
                    return@run
                }
            }
        }
        return index
    }

    override fun isCreator(uid: Long): Boolean {
        // Compares against the creator of the current gameInfo, so the answer changes when a new
        // game replaces it.
        return gameInfo.gameCreator == uid
    }

    override fun onRemoveGameClick(micIndex: MicIndex, uid: Long) {
        // Sends the seat as its int index and observes the request for this component's lifecycle.
        ludoViewModel?.kickGameMatching(micIndex.index, uid)?.observe(lifecycleOwner, MatchingMicSeatCompOnRemoveGameClickClosure)
    }

    // With two players, MIC_11 and MIC_12 are hidden, and MIC_9 and MIC_10 sit side by side on the
    // top row with a 10dp gap. Any other count shows all four seats, with MIC_9 alone across the
    // top and MIC_10 below it at the start, next to MIC_11.
    private fun updateSeatLayout() {
        if (gameInfo.maxPlayerCount == 2) {
            binding.mic11.hide()
            binding.mic12.hide()

            // Cloning the live layout keeps every other constraint, and only the listed
            // connections are overwritten before applyTo.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.micSeatLayout)
            constraintSet.connect(R.id.mic_9, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.mic_9, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(R.id.mic_9, ConstraintSet.END, R.id.mic_10, ConstraintSet.START)
            constraintSet.connect(R.id.mic_10, ConstraintSet.START, R.id.mic_9, ConstraintSet.END)
            constraintSet.connect(R.id.mic_10, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(R.id.mic_10, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.applyTo(binding.micSeatLayout)

            // 设置margin
            val layoutParam = binding.mic10.layoutParams as ConstraintLayout.LayoutParams
            // Converts 10dp to pixels, and layoutParams is reassigned so the view picks up the new
            // margin.
            layoutParam.marginStart = 10f.dpToPx()
            binding.mic10.layoutParams = layoutParam
        } else {
            binding.mic11.show()
            binding.mic12.show()

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.micSeatLayout)
            constraintSet.connect(R.id.mic_9, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.mic_9, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(R.id.mic_9, ConstraintSet.END, ConstraintSet.PARENT_ID,  ConstraintSet.END)
            constraintSet.connect(R.id.mic_10, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.mic_10, ConstraintSet.END, R.id.mic_11, ConstraintSet.START)
            constraintSet.connect(R.id.mic_10, ConstraintSet.TOP, R.id.mic_9, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.micSeatLayout)

            // 重置margin
            val layoutParam = binding.mic10.layoutParams as ConstraintLayout.LayoutParams
            // Clearing both margins undoes the two-player start gap, so switching back from two
            // players leaves no stale offset.
            layoutParam.marginStart = 0
            layoutParam.topMargin = 0
            binding.mic10.layoutParams = layoutParam
        }
    }

    private fun joinGameMatch(micIndex: MicIndex) {
        // Joins with the seat's int index, and nothing is sent if ludoViewModel is null.
        ludoViewModel?.joinLudoGameMatching(micIndex.index)?.observe(lifecycleOwner, MatchingMicSeatCompJoinGameMatchClosure)
    }

    override fun isRoomAdmin(uid: Long) = memberViewModel.isAdmin(uid)

    override fun isRoomOwner(uid: Long) = memberViewModel.isOwner(uid)

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        // Loads the member with the ROOM_SEAT_MATCHING scene and delivers the result to the seat's
        // callback through an observer tied to this component's lifecycle.
        val data = memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_SEAT_MATCHING)
        data.observe(lifecycleOwner, MatchingMicSeatCompGetMemberInfoClosure(callback))
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getRoomRole(uid)
    }

    private fun refreshSeats() {
        // The layout is set before binding so that seat visibility matches maxPlayerCount.
        // Observers are registered before getMicSeatsInfoFromCache, so the first seat data reaches
        // views that are already bound.
        updateSeatLayout()
        bindSeats()
    }

    private fun resetSeatSelection() {
        roomSeatViewModel.getMicSeatsInfoFromCache()
    }

    override fun onCreate() {
        super.onCreate()
        // This order matters: seats must exist before observers deliver data, and the cache
        // request comes last so its data reaches bound views.
        refreshSeats()
        observeViewModel()
        resetSeatSelection()
    }
}
