/*
 * A bottom dialog that embeds the routed gift-sending panel and shows the avatar of user uid.
 * initViews gets the /gift/send_panel fragment from Router, gives it the voice-match scene and
 * swaps it into the container. loadData then selects uid in the shared gift view model and
 * observes a profile lookup to set the avatar. Both view models come from the host activity
 * through requireActivity(). uid is read only in loadData, so it must be set before that runs.
 */
package com.lanlatix.alrivio.call.gift

import android.os.Bundle

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.call.R
import com.lanlatix.alrivio.call.databinding.FragmentCallGiftPanelBinding
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.profile.ProfileManager

import app.settings.Result2 as Resource2
import common.fastLazy as lazyActivityViewModels

class CallGiftPanelFragment : BottomDialogFragment(R.layout.fragment_call_gift_panel) {

    companion object {
        const val TAG = "CallGiftPanelFragment"
    }

    private val binding by viewBinding(FragmentCallGiftPanelBinding::bind)

    var uid: Long = 0L

    override val fgTag: String = TAG

    private val profileViewModel by lazyActivityViewModels {
        ProfileManager.obtainProfileViewModel(requireActivity())
    }

    private val giftViewModel by lazyActivityViewModels {
        GiftModule.getGiftViewModel(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        val fragment = Router.getFragment<BaseFragment>("/gift/send_panel")
        fragment?.let {
            it.arguments = Bundle().apply {
                putInt("extra_from_scene", FromScene.VOICE_MATCH.scene)
            }
            childFragmentManager.beginTransaction().replace(R.id.send_gift_panel_fcv, it).commit()
        }
    }

    override fun loadData() {
        super.loadData()
        giftViewModel.selectUsers(setOf(uid))
        // If the profile view model is null, no avatar is loaded. Only Success results with an
        // entry for uid update the image.
        profileViewModel?.getUsersInfoByUid(setOf(uid), false, null)?.observe(this) {
            if (it is Resource2.Success) {
                it.data[uid]?.let { info -> binding.avatar.setImageUrl(info.url) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

}
