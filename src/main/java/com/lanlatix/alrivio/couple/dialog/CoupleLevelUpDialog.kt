package com.lanlatix.alrivio.couple.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as lazyViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareListener
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.activity.LoveHouseActivity
import com.lanlatix.alrivio.couple.data.CoupleLevelUpNotify
import com.lanlatix.alrivio.couple.databinding.DialogCoupleLevelUpBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleLevelUpViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.share.ShareChannelHelper
import helper.SeatBadgeUpdater
import toast.ToastUtil
import app.settings.Result2 as Resource2

class CoupleLevelUpDialog : BaseDialogFragment(R.layout.dialog_couple_level_up) {

    companion object {
        fun newInstance(coupleLevelUpNotify: CoupleLevelUpNotify): CoupleLevelUpDialog {
            val dialog = CoupleLevelUpDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("extra_cp_level_up_notify", coupleLevelUpNotify)
            }
            return dialog
        }
    }

    private var coupleLevelUpNotify: CoupleLevelUpNotify? = null

    private val binding: DialogCoupleLevelUpBinding by lazyViewBinding { DialogCoupleLevelUpBinding.bind(it) }

    private val levelUpViewModel: CoupleLevelUpViewModel by viewModels { CoupleViewModelFactory() }

    private val shareCallback = ShareCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The notify is read once from arguments, which survive recreation, so newInstance is the
        // only supported way to supply it.
        coupleLevelUpNotify = arguments?.getParcelable("extra_cp_level_up_notify")
    }

    private fun doShare(channel: ShareChannel?) {
        // Sharing needs a host activity; a detached dialog and a null channel both return before
        // the loading state is shown, so no loading is left behind.
        val activity = activity ?: return
        if (channel == null) return
        showLoading()
        switchMode(true)
        // The snapshot is built while switchMode(true) hides the controls, so the view is restored
        // only after the result arrives; switching back earlier would put the buttons into the
        // shared image.
        levelUpViewModel.createShareContent(binding.clMain).observe(viewLifecycleOwner) { result ->
            switchMode(false)
            dismissLoading()
            when (result) {
                is Resource2.Success -> {
                    // The share text falls back to an empty name and level 0 when no notify was
                    // passed, so a missing argument still yields a share instead of a crash.
                    shareManager().share(
                        activity, channel, result.data.text, ResourceUtils.getString(R.string.couple_level_up_share_text, coupleLevelUpNotify?.otherName
                            ?: "", coupleLevelUpNotify?.level ?: 0), shareCallback
                    )
                }
                is Resource2.Failure -> {}
                else -> {}
            }
        }
    }

    private fun onCheckClick() {
        val currentActivity = AppUtil.currentActivity()
        // When the love house screen is already in front, routing again would stack a second copy,
        // so the dialog only closes.
        if (currentActivity is LoveHouseActivity) {
            dismiss()
            return
        }
        // The uid may be null if the dialog was built without a notify; it is passed through as
        // given.
        Router.build(requireActivity(), "/love_house")
            .extra("extra_cp_uid", coupleLevelUpNotify?.uid)
            .start()
    }

    private fun onShareFacebookClick() {
        doShare(ShareChannel.FB)
    }

    private fun onShareWhatsAppClick() {
        doShare(ShareChannel.WHATSAPP)
    }

    // In share mode the interactive controls are hidden so they stay out of the shared snapshot.
    private fun switchMode(isShareMode: Boolean) {
        binding.tvCheck.isGone = isShareMode
        binding.tvShareTo.isGone = isShareMode
        binding.viewShareLineLeft.isGone = isShareMode
        binding.viewShareLineRight.isGone = isShareMode
        binding.ivShareFacebook.isGone = isShareMode
        binding.tvShareFacebook.isGone = isShareMode
        binding.ivShareWhatsApp.isGone = isShareMode
        binding.tvShareWhatsApp.isGone = isShareMode
        binding.ivShareLogo.isVisible = isShareMode
    }

    override fun initViews() {
        super.initViews()
        // Starts in normal mode so the share logo is hidden and the controls are shown until a
        // share begins.
        switchMode(false)
        binding.tvCheck.setOnClickListener { onCheckClick() }
        binding.ivShareFacebook.setOnClickListener { onShareFacebookClick() }
        binding.ivShareWhatsApp.setOnClickListener { onShareWhatsAppClick() }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.clMain.setBackgroundResource(R.drawable.couple_level_up_dialog_bg)

        // With no notify, the avatars, names, title and medal keep their layout defaults.
        coupleLevelUpNotify?.let {
            binding.nivAvatarMe.setImageUrl(it.avatar)
            binding.tvNameMe.text = it.name

            binding.nivAvatarCp.setImageUrl(it.otherAvatar)
            binding.tvNameCp.text = it.otherName

            binding.tvTitle.text = ResourceUtils.getString(R.string.couple_level_up_title, it.level)

            SeatBadgeUpdater.showMedal(it.level, binding.nivMedal)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window fills the screen with a transparent background, so only the layout's own
        // background shows, over a 0.7 dim.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        val attrs = window.attributes
        attrs.gravity = Gravity.CENTER
        attrs.dimAmount = 0.7f
        window.attributes = attrs
    }

    /**
     * Success and cancel need no feedback; only a failed share tells the user.
     */
    class ShareCallback : ShareListener {
        override fun onShareSuccess() {
        }

        override fun onShareCancel() {
        }

        override fun onShareError(channel: ShareChannel, code: Int) {
            // 1: the target app is not installed
            if (code == 1) {
                ToastUtil.show(
                    ResourceUtils.getString(
                        com.lanlatix.alrivio.R.string.common_no_install,
                        ShareChannelHelper.nameOf(channel)
                    )
                )
            }
        }
    }
}
