/*
 * A confirmation dialog for gifting a store item to another user. `Router.inject` in `onCreate`
 * fills `goodInfo`, `toSid` and `userInfo` from the fragment arguments. `loadData` then either
 * uses the passed `userInfo` or looks up the recipient by `toSid`, shows their avatar, name and
 * id, and records their uid in `toUserId`. Confirming sends the gift through the activity-scoped
 * `StoreViewModel`, shows a toast with the outcome and dismisses the dialog.
 */
package com.lanlatix.alrivio.store.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import databinding.StoreConfirmDialogBinding
import toast.ToastUtil
import app.settings.Result2 as Resource

class SendStoreItemConfirmDialog : BaseDialogFragment(R.layout.dialog_send_store_item_confirm) {

    override val fgTag: String = "SendStoreItemConfirmDialog"

    private val binding by fragmentViewBinding(StoreConfirmDialogBinding::bind)

    private val profileViewModel by lazy { ProfileManager.obtainProfileViewModel(requireActivity()) }

    private val storeViewModel by activityViewModels<StoreViewModel> {
        StoreViewModelFactory()
    }

    var goodInfo: StoreGoodsInfo? = null

    var toSid: Long? = null

    /**
     * Set only by `loadData`; while it is null, `onConfirmClick` returns without sending anything.
     */
    private var toUserId: Long? = null

    var userInfo: UserInfo? = null

    override fun initViews() {
        super.initViews()
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        // Without a passed `userInfo`, the recipient is resolved asynchronously from `toSid`; if
        // `toSid` is also null, nothing is shown and confirming does nothing.
        if (userInfo == null) {
            toSid?.let {
                // Only a `Success` result updates the view, so any other result leaves the
                // recipient area and button state as they were.
                profileViewModel?.getUserInfoByGoodOrShortId(it)?.observe(viewLifecycleOwner) { result ->
                    if (result is Resource.Success) {
                        updateGiveToUserInfo(result.data)
                        toUserId = result.data.uid
                        // The confirm button is enabled here, after the lookup succeeds.
                        binding.btnConfirm.isEnabled = true
                    }
                }
            }
        } else {
            toUserId = userInfo?.uid
            updateGiveToUserInfo(userInfo!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before `loadData` reads the fields; the binder copies the argument extras into
        // them.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303dp and the height wraps its content. The transparent background
        // lets the layout's own shape show through, and `dimAmount` 0.7 darkens the screen behind
        // the centred dialog.
        window.setLayout(303f.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        val p = window.attributes
        p.gravity = Gravity.CENTER
        p.dimAmount = 0.7F
        window.attributes = p
    }

    private fun onConfirmClick() {
        val goodInfo = goodInfo ?: return
        val toUserId = toUserId ?: return
        // The dialog is dismissed on every result this observer receives, even one that is neither
        // `Success` nor `Failure`.
        storeViewModel.giftGood(goodInfo.id, toUserId).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                ToastUtil.showSuccess(R.string.store_send_success)
            } else if (it is Resource.Failure) {
                ToastUtil.showError(it)
            }
            dismiss()
        }
    }

    private fun updateGiveToUserInfo(info: UserInfo) {
        binding.ivGiveToAvatar.let {
            it.setImageUrl(info.url)
        }
        binding.tvGiveToName.text = info.name
        // Shows the recipient's `goodId` when `goodIdInfo` has one, and otherwise their `shortId`,
        // in the `common_short_id` format.
        binding.tvGiveToShortId.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, info.goodIdInfo?.goodId ?: info.shortId)
        binding.llGiveToContainer.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_f5f7fa_radius_16_bg)
    }

}
