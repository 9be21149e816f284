/*
 * Hosts the in-room gift panel as a bottom dialog, combining a routed send-panel child fragment
 * with a mic-seat member selector and a header component. The uid, toUid, scene and fromUid fields
 * configure those parts, so they must be set before the dialog is shown. Visibility is reported to
 * the activity-wide gift view model between resume and dismiss. When a gift with a non-image
 * animation is selected, the user's own gift-effect decoration and the room's global config are
 * checked, and the effect is marked closed with a toast if either one disables it.
 */
package com.lanlatix.alrivio.room.gift

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.module.gift.guide.ComboStartGuide
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.GiftEffectDecor
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.gift.header.RoomGiftPanelHeaderComp
import com.lanlatix.alrivio.room.micseat.view.select.HMicOnMembersSelectorComp
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import java.io.File
import resource.GiftResType
import common.createLazy
import toast.ToastUtil
import databinding.RoomGiftPanelBinding
import viewutil.show

class RoomGiftPanelFragment : BottomDialogFragment(R.layout.fragment_room_gift_panel) {

    private val binding: RoomGiftPanelBinding by viewBinding(RoomGiftPanelBinding::bind)

    /**
     * Read in onActivityCreated, so later changes do not reach the already built selector.
     */
    var uid: Long? = 0

    var toUid: Long? = 0

    var scene: Int? = null

    var fromUid: Long? = 0

    /**
     * Resolved against the activity, so the panel shares this gift state with other gift views;
     * every use is null-safe.
     */
    private val giftViewModel by createLazy {
        GiftModule.getGiftViewModel(requireActivity())
    }

    private val attrViewModel: RoomAttrViewModel by viewModels(factoryProducer = { RoomViewModelFactory() })

    private var hMicOnMembersSelectorComp: HMicOnMembersSelectorComp? = null

    private var headerComp: RoomGiftPanelHeaderComp? = null

    private val userDecorViewModel by createLazy {
        ProfileManager.getUserDecorViewModel(this)
    }

    private val effectViewModel: EffectViewModel by activityViewModels()

    override fun initViews() {
        super.initViews()
        // If the route yields no fragment, the container simply stays empty.
        val giftSendFg = Router.injector.getFragment<BaseFragment>("/gift/send_panel")
        if (giftSendFg != null) {
            val bundle = Bundle()
            // A null scene falls back to the IN_ROOM value.
            bundle.putInt("extra_from_scene", scene ?: FromScene.IN_ROOM.scene)
            giftSendFg.arguments = bundle
            childFragmentManager.beginTransaction().replace(R.id.send_gift_panel_fcv, giftSendFg).commit()
        }

        if (scene == FromScene.NEW_AD_USER_SEND_GIFT.scene) {
            showPacketEffect()
        }
    }

    private fun showPacketEffect() {
        effectViewModel.downloadResource(
            getIOssService().getObjectUrl("/big_img/new/coin_effect_new.mp4"),
            TaskPriority.HIGH, GiftResType()
        ).observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            playPacketVapVideo(it)
        }
    }

    private fun playPacketVapVideo(filePath: String) {
        // Guards the binding access, since playback is reached from an asynchronous download
        // result.
        if (!isAlive) return
        binding.packetEffectView.show()
        binding.packetEffectView.startPlay(File(filePath))
    }

    override fun onResume() {
        super.onResume()
        // Paired with onDismiss, which resets the flag to false.
        giftViewModel?.setDialogVisible(true)
    }

    override fun onStart() {
        super.onStart()
        // The guide is attached in onStart and detached in onStop, so it is bound only while the
        // dialog is started.
        ComboStartGuide.attach(dialog)
    }

    override fun onStop() {
        super.onStop()
        ComboStartGuide.detach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fourth argument is true only for the NEW_AD_USER_SEND_GIFT scene.
        hMicOnMembersSelectorComp = HMicOnMembersSelectorComp(
            this,
            binding.micOnMembersSelector,
            uid,
            scene == FromScene.NEW_AD_USER_SEND_GIFT.scene,
            toUid,
            scene,
            fromUid
        ).apply { bind() }

        headerComp = RoomGiftPanelHeaderComp(this, binding, binding.headerPanel).apply { bind() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before initViews and observeViewModel use the fragment.
        Router.injector.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel?.apply {
            getSelectedGiftLive().observe(viewLifecycleOwner) {
                // When this returns true, neither the decoration nor the room config is checked
                // for the selection.
                if (shouldSkipGiftEffect()) {
                    return@observe
                }
                if (it.animType != GiftAnimType.IMAGE.type) {
                    // True only when a cached decor exists and reports disabled; a missing view
                    // model or decor yields null, and null == false is false, so the effect stays
                    // open.
                    val selfClosed = userDecorViewModel?.getCachedDecor(
                        ProfileManager.getMyUid(),
                        DecorType.GIFT_EFFECT,
                        GiftEffectDecor::class.java
                    )?.isEnabled() == false

                    // The user's own setting is checked first, so at most one toast is shown per
                    // selection.
                    if (selfClosed) {
                        setGiftEffectClosed(true)
                        ToastUtil.show(R.string.room_gift_effect_close_by_yourself)
                    } else if (!attrViewModel.isConfigEnabled(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT)) {
                        setGiftEffectClosed(true)
                        ToastUtil.show(R.string.room_gift_effect_close)
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        giftViewModel?.setDialogVisible(false)
    }

    companion object {
        const val TAG = "RoomGiftPanelFragment"
    }

    override val fgTag: String = TAG
}
