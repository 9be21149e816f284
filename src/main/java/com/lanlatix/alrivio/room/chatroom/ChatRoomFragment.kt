/*
 * Assembles the chat room screen from child fragments and view components, and keeps both in lists
 * so that new intents can be passed on. onCreate reads the optional invite seat index from the
 * arguments. initViews fits the content under the status bar, collects the four tagged child
 * fragments and accepts a pending seat invite through the seat view model. initComponents creates
 * and attaches each component against views of the layout. handleNewIntent then forwards an intent
 * to the fragments and then to the components, but only while the fragment is alive.
 */
package com.lanlatix.alrivio.room.chatroom

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.BaseRoomFragment
import com.lanlatix.alrivio.room.gift.view.RoomGiftComp
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.ActivityComp
import com.lanlatix.alrivio.room.anchor.AnchorComp
import com.lanlatix.alrivio.room.brironix.BriroNixComp
import com.lanlatix.alrivio.room.buynewuser.BuyNewUserNotifyComp
import com.lanlatix.alrivio.room.databinding.RoomActivityBinding
import com.lanlatix.alrivio.room.reward.RewardComp
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomType
import com.lanlatix.alrivio.room.curtain.EnterCurtainComp
import com.lanlatix.alrivio.room.car.RoomCarComp
import com.lanlatix.alrivio.room.family.FamilyLogoComp
import com.lanlatix.alrivio.room.headline.HeadlineComp
import com.lanlatix.alrivio.room.level.LevelComp
import com.lanlatix.alrivio.room.databinding.FragmentChatRoomBinding
import com.lanlatix.alrivio.room.game.redpacket.RedPacketComp
import com.lanlatix.alrivio.room.game.rocket.RoomRocketComp
import com.lanlatix.alrivio.room.game.roulette.RouletteComp
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.miccharmpk.RoomMicCharmPKComp
import com.lanlatix.alrivio.room.music.RoomMusicComp
import com.lanlatix.alrivio.room.pk.RoomSinglePKComp
import com.lanlatix.alrivio.room.rank.comp.RoomRankEntranceComp
import com.lanlatix.alrivio.room.roomwidget.RoomWidgetComp
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.share.RoomShareComp
import com.lanlatix.alrivio.room.theme.ThemeComp
import com.lanlatix.alrivio.room.wedding.comp.WeddingRedPacketComp
import databinding.AnchorCenterEntryBinding
import databinding.RoomMusicBinding
import databinding.RoomWidgetBinding
import inject.StatusBarHelper

/**
 * The screen of the chat room type: the room's theme background under the room info bar, the mic
 * seats, the public chat and the bottom bar, which the layout holds as tagged child fragments.
 */
class ChatRoomFragment : BaseRoomFragment(RoomType.CHAT, R.layout.fragment_chat_room) {

    private val binding: FragmentChatRoomBinding by viewBinding(FragmentChatRoomBinding::bind)

    /**
     * The seat view model is scoped to this fragment and built by the factory that
     * ChatRoomFragmentSeatViewModelClosure2 supplies; initViews uses it to accept a seat invite.
     */
    private val seatViewModel by viewModels<RoomSeatViewModel>(factoryProducer = ChatRoomFragmentSeatViewModelClosure2)

    /**
     * Both lists exist so handleNewIntent can reach the child fragments and components; a piece
     * not added here never sees a new intent.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    private val compList = ArrayList<ViewComponent>()

    /**
     * -1 means no pending seat invite; any other value is a seat index for MicIndex.fromIndex.
     */
    private var inviteOnMicIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without arguments, or without this key, gets -1.
        inviteOnMicIndex = arguments?.getInt(EXTRA_INVITE_ON_MIC_INDEX, -1) ?: -1
    }

    override fun initViews() {
        super.initViews()
        // Without an activity the status bar height is not read, and the margin stays as the
        // layout sets it.
        activity?.let {
            binding.safeAreaCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = StatusBarHelper.getStatusBarHeight(it)
            }
        }
        // These tags must match the child fragments the layout declares; findFragmentByTag casts
        // the result without a check.
        fragmentList.add(findFragmentByTag("room_info_fragment"))
        fragmentList.add(findFragmentByTag("mic_seat_fragment"))
        fragmentList.add(findFragmentByTag("chat_message_fragment"))
        fragmentList.add(findFragmentByTag("bottom_operate_fragment"))
        // Opened from a seat invitation: the invited user takes the offered seat.
        if (inviteOnMicIndex != -1) {
            // The current user accepts the invite for the seat with that index.
            seatViewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, MicIndex.fromIndex(inviteOnMicIndex), ProfileManager.getMyUid())
            // Arguments survive fragment recreation, so removing the key stops a recreated
            // fragment from accepting again; resetting the field does the same if initViews runs
            // again on this instance.
            arguments?.remove(EXTRA_INVITE_ON_MIC_INDEX)
            inviteOnMicIndex = -1
        }
    }

    override fun initComponents() {
        // Each component is attached as soon as it is made, in list order, and kept in compList
        // for intent forwarding.
        super.initComponents()
        compList.add(ThemeComp(this, binding.roomBg, binding.roomSvgaBg, binding.roomVideoBg).apply { attach() })
        compList.add(RedPacketComp(this, binding.roomRedPacketEntry).apply { attach() })
        compList.add(RouletteComp(this).apply { attach() })
        compList.add(RoomRocketComp(this, binding.roomRocketEffect).apply { attach() })
        compList.add(RoomRankEntranceComp(this, binding.roomRankEntrance).apply { attach() })
        compList.add(RoomShareComp(this, binding.roomShare).apply { attach() })
        compList.add(LevelComp(this).apply { attach() })
        compList.add(HeadlineComp(this).apply { attach() })
        compList.add(RoomSinglePKComp(this, binding.roomPkView).apply { attach() })
        compList.add(RoomMicCharmPKComp(this, binding.roomMicCharmPk).apply { attach() })
        // The gift component shares roomPkView with the PK and widget components and
        // giftEffectView with the wedding red packet component, and, like RoomCarComp, receives
        // the mic seat fragment.
        compList.add(RoomGiftComp(this, binding.staticGiftEffectView, binding.giftEffectView, binding.sendGiftNoticeView, binding.roomTopBar, binding.bannerEffectView, binding.roomPkView, findFragmentByTag("mic_seat_fragment")).apply { attach() })
        // Views of included layouts are looked up by id on the root and wrapped in their own
        // binding classes where a component takes one.
        compList.add(ActivityComp(this, RoomActivityBinding.bind(binding.root.findViewById(R.id.room_activity))).apply { attach() })
        compList.add(RewardComp(this, binding.root.findViewById(R.id.reward_effect_view)).apply { attach() })
        compList.add(BriroNixComp(this).apply { attach() })
        compList.add(BuyNewUserNotifyComp(this).apply { attach() })
        compList.add(WeddingRedPacketComp(this, binding.giftEffectView).apply { attach() })
        compList.add(FamilyLogoComp(this, binding.root.findViewById(R.id.room_family_logo)).apply { attach() })
        compList.add(RoomMusicComp(this, RoomMusicBinding.bind(binding.root.findViewById(R.id.room_music))).apply { attach() })
        compList.add(RoomWidgetComp(this, binding.roomPkView, RoomWidgetBinding.bind(binding.root.findViewById(R.id.room_widget))).apply { attach() })
        compList.add(AnchorComp(this, AnchorCenterEntryBinding.bind(binding.root.findViewById(R.id.room_anchor_center))).apply { attach() })
        compList.add(EnterCurtainComp(this, binding.root.findViewById(R.id.room_enter_curtain)).apply { attach() })
        // The car component shares roomTopBar and sendGiftNoticeView with the gift component.
        compList.add(RoomCarComp(this, binding.root.findViewById(R.id.car_effect_view), binding.roomTopBar, binding.sendGiftNoticeView, findFragmentByTag("mic_seat_fragment")).apply { attach() })
    }

    override fun handleNewIntent(intent: Intent) {
        // Intents that arrive once the fragment is no longer alive are dropped.
        if (!isAlive()) return
        // Child fragments get the intent before the components.
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
    }

    /**
     * T is taken from the call site and the cast is unchecked, so the fragment's type is not
     * verified here.
     */
    private fun <T : Fragment> findFragmentByTag(tag: String): T = childFragmentManager.findFragmentByTag(tag) as T

    companion object {
        private const val EXTRA_INVITE_ON_MIC_INDEX = "extra_invite_on_mic_index"

        /**
         * -1 means the room was not entered from a seat invitation.
         */
        fun newInstance(inviteOnMicIndex: Int): ChatRoomFragment {
            // The seat index travels in the arguments, so it survives recreation until initViews
            // consumes it.
            return ChatRoomFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_INVITE_ON_MIC_INDEX, inviteOnMicIndex)
                }
            }
        }
    }
}
