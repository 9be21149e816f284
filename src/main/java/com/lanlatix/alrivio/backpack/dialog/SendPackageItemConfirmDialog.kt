/*
 * Shows a centered confirmation dialog for giving one backpack item to another user, driven by
 * properties filled from the routed arguments. loadData settles the recipient either from a passed
 * UserInfo or by looking up toSid, then fills the avatar, name and ID row. onConfirmClick sends
 * nothing until both packageInfo and toUserId are known. A non-null customId sends through
 * sendPackageCustomId; otherwise batchSendMyPackage sends a count of 1. Either path dismisses on
 * success and shows a failure toast otherwise.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.backpack.PackageItemType
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.databinding.DialogSendPackageItemConfirmBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import app.settings.Result2 as Resource2
import toast.ToastUtil

class SendPackageItemConfirmDialog : BaseDialogFragment(R.layout.dialog_send_package_item_confirm) {

    private val binding: DialogSendPackageItemConfirmBinding by viewBinding(DialogSendPackageItemConfirmBinding::bind)

    /**
     * Used only when userInfo is null, as the ID to look the recipient up by.
     */
    var toSid: Long? = null

    var packageInfo: UserPackageInfo? = null
    var userInfo: UserInfo? = null
    var customId: String? = null

    private val profileViewModel: ProfileViewModel? by lazy {
        ProfileManager.obtainProfileViewModel(requireActivity())
    }
    private val backpackViewModel: BackpackViewModel by activityViewModels {
        BackpackViewModelFactory()
    }
    /**
     * Set by loadData; stays null until the recipient is known, and while null a confirm click
     * does nothing.
     */
    private var toUserId: Long? = null
    /**
     * Read once when the dialog object is built; used as the sender and to block sending a gift to
     * oneself.
     */
    private val selfUid = ProfileManager.getMyUid()

    override val fgTag: String = "SendPackageItemConfirmDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the routed properties are assigned before the views and data are
        // loaded.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.confirmBtn.setOnClickListener {
            onConfirmClick()
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun onConfirmClick() {
        // Both guards return silently, so a click before the recipient lookup succeeds has no
        // effect.
        val information = packageInfo ?: return
        val toUid = toUserId ?: return
        // Any non-null customId, even an empty one, takes the custom-ID path; only null falls
        // through to the normal send.
        customId?.also { id ->
            backpackViewModel.sendPackageCustomId(information, id, toUid).observe(viewLifecycleOwner){ res ->
                if (res is Resource2.Success) {
                    ToastUtil.show(R.string.backpack_send_id_success)
                    dismiss()
                } else {
                    ToastUtil.showFailure(res)
                }
            }
        } ?: let {
            // This check covers only the non-custom path and only gift-type items; sending a gift
            // item to selfUid shows GiftSendOnlySelfError and sends nothing.
            if (information.type == PackageItemType.GIFT.type && toUid == selfUid) {
                ToastUtil.showError(GiftSendOnlySelfError())
                return@let
            }
            // Sends a quantity of 1 to a one-element recipient list.
            backpackViewModel.batchSendMyPackage(selfUid, information, 1, listOf(toUid), null, null).observe(viewLifecycleOwner) { res ->
                if (res is Resource2.Success) {
                    ToastUtil.show(R.string.backpack_send_success)
                    dismiss()
                } else {
                    ToastUtil.showFailure(res)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        userInfo?.also {
            toUserId = it.uid
            updateGiveToUserInfo(it)
        } ?: let {
            // If both userInfo and toSid are null, no recipient is ever set and confirm stays
            // inert.
            toSid?.also { sid ->
                profileViewModel?.getUserInfoByGoodOrShortId(sid)?.observe(viewLifecycleOwner) { res ->
                    if (res is Resource2.Success) {
                        // A failed lookup is ignored, leaving the recipient row and toUserId
                        // unset.
                        updateGiveToUserInfo(res.data)
                        toUserId = res.data.uid
                        binding.confirmBtn.isEnabled = true
                    }
                }
            }
        }
    }

    private fun updateGiveToUserInfo(info: UserInfo) {
        binding.ivGiveToAvatar.setImageUrl(info.url)
        binding.nickNameTextView.text = info.name
        // An empty customId shows the short ID just as null does; only a non-empty one shows the
        // custom-ID row and hides giveTo.
        customId?.also {
            if(it.isNotEmpty()) {
                binding.customIdLayout.visibility = View.VISIBLE
                binding.customId.text = it
                binding.giveTo.visibility = View.GONE
                binding.giveToLayout.setBackgroundResource(R.drawable.backpack_custom_id_user_bg)
            }else{
                binding.customIdLayout.visibility = View.GONE
                binding.giveTo.visibility = View.VISIBLE
                binding.giveTo.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, info.shortId)
                binding.giveToLayout.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_f5f7fa_radius_16_bg)
            }
        } ?: let {
            binding.customIdLayout.visibility = View.GONE
            binding.giveTo.visibility = View.VISIBLE
            binding.giveTo.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, info.shortId)
            binding.giveToLayout.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_f5f7fa_radius_16_bg)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixes the width at 303dp converted to pixels, with the height following the content.
        window.setLayout(ScreenUtil.dpToPx(303F), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            // Dims the screen behind the dialog to 70 percent.
            dimAmount = 0.7f
        }
    }
}
