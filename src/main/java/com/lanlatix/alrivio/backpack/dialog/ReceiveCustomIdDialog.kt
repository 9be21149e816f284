/*
 * Shows a centered, fixed-width dialog offering a gifted custom ID held in giftGoodId, which the
 * user can receive or reject. loadData fills the title, ID and days labels from giftGoodId. Each
 * button opens a second CommonDialog, and only its positive action calls the activity-scoped
 * BackpackViewModel. The observed result shows a toast and closes this dialog. Both buttons and
 * loadData do nothing while giftGoodId is null.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.backpack.GiftGoodId
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.databinding.DialogReceiveCustomIdBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import app.settings.Result2 as Resource
import toast.ToastUtil

class ReceiveCustomIdDialog : BaseDialogFragment(R.layout.dialog_receive_custom_id) {
    // Filled from the "extra_gift_good_id" argument by ReceiveCustomIdDialog_IBinder
    var giftGoodId: GiftGoodId? = null

    private val binding by viewBinding(DialogReceiveCustomIdBinding::bind)
    /**
     * Scoped to the host activity, so fragments of that activity share one BackpackViewModel; the
     * factory is used only when none exists yet.
     */
    private val backpackViewModel by activityViewModels<BackpackViewModel> {
        BackpackViewModelFactory()
    }

    override val fgTag: String = "ReceiveCustomIdDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injector.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is a fixed 303dp converted to pixels, and the height follows the content.
        window.setLayout(ScreenUtil.dp2px(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置背景半透明
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Dims the screen behind the dialog by 70%.
        params.dimAmount = 0.7f
        window.attributes = params
    }

    override fun initViews() {
        super.initViews()
        binding.btnReject.setOnClickListener {
            // Copies the nullable field into a non-null local for the nested lambdas; with no id,
            // a tap is ignored.
            val giftGoodId = giftGoodId ?: return@setOnClickListener
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.backpack_confirm_reject_send_id))
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setShowDefaultCancel(true)
                .setOnPositive {
                    // Observed with the view lifecycle so callbacks stop once the view is
                    // destroyed; the dialog is dismissed after any result, success or failure.
                    backpackViewModel.rejectGiftGoodId(giftGoodId).observe(viewLifecycleOwner) {
                        if (it is Resource.Success) {
                            ToastUtil.showString(R.string.backpack_finish_reject)
                        } else {
                            ToastUtil.showResource(it)
                        }
                        dismiss()
                    }
                }
                .show(childFragmentManager)
        }
        binding.btnReceive.setOnClickListener {
            val giftGoodId = giftGoodId ?: return@setOnClickListener
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.backpack_receive_new_custom_id_tip))
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setShowDefaultCancel(true)
                .setOnPositive {
                     // Follows the reject flow: a success toast, otherwise ToastUtil shows the
                     // failure, then the dialog closes.
                     backpackViewModel.receiveGiftGoodId(giftGoodId).observe(viewLifecycleOwner) {
                         if (it is Resource.Success) {
                             ToastUtil.showString(R.string.backpack_finish_receive)
                         } else {
                             ToastUtil.showResource(it)
                         }
                         dismiss()
                     }
                }
                .show(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        // Without an id, the labels keep their layout defaults.
        val id = giftGoodId ?: return
        binding.tvTitle.text = ResourceUtils.getString(R.string.backpack_someone_send_you, id.name, id.sender)
        binding.tvGoodId.text = id.goodId.toString()
        // value is multiplied by 1000 into milliseconds as a Long, e.g. 172800 becomes 172,800,000
        // before millisToDays.
        binding.tvDays.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_days, DateFormatter.millisToDays(id.value * 1000L))
    }

    /**
     * Tapping outside does not close the dialog, so the user must choose receive or reject.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false
}
