/*
 * Shows a centred, fixed-width dialog listing reward items in a four-column grid, with one button
 * that reports the related message as read. The message id and the reward list are plain fields
 * filled from outside before the view is built. `initViews` copies the list into the adapter once.
 * The button asks the anchor view model to update the message, observes the returned result, and
 * closes the dialog after the result arrives. On success it also stores a local read flag.
 */
package com.lanlatix.alrivio.operation.supersupporter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.anchor.data.AnchorMessageType
import app.anchor.service.AnchorService as AnchorViewModel2
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.LayoutBecomeSuperSupporterBinding
import com.lanlatix.alrivio.operation.supersupporter.data.RewardItem
import com.lanlatix.alrivio.operation.supersupporter.datasource.local.SuperSupporterLocalService
import common.LazyFactory
import app.settings.Result2 as Resource
import app.decor.GridSpacingItemDecoration
import module.AnchorModule
import viewbinder.RewardItemViewBinder

class BecomeSuperSupporterDialog : BaseDialogFragment(R.layout.layout_become_super_supporter) {

    /**
     * Stays 0 unless something sets it before the button is pressed; the value is sent as-is in
     * the read request.
     */
    var msgId: Long = 0L

    /**
     * When null, the adapter gets no items and the grid stays empty.
     */
    var rewardsInfoList: List<RewardItem>? = null

    private val listAdapter by LazyFactory.create<MultiTypeAdapter> { MultiTypeAdapter() }
    private val binding by viewBinding(LayoutBecomeSuperSupporterBinding::bind)
    private val anchorViewModel: AnchorViewModel2? by LazyFactory.create { AnchorModule.anchorViewModelFactory.createAnchor2FragmentViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in `onCreate`, which comes before view setup, so anything injected here is already
        // in place when `initViews` reads the fields.
        Router.injector.inject(this)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(RewardItem::class.java, RewardItemViewBinder())
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The span count here must match the grid's 4 columns so the 8dp gaps line up.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, ScreenUtil.dp2px(8f), ScreenUtil.dp2px(8f), false))
        binding.recyclerView.adapter = listAdapter
        rewardsInfoList?.let {
            listAdapter.items = it
            listAdapter.notifyDataSetChanged()
        }
        binding.btnImReady.setOnClickListener {
            // If the view model is null, the click does nothing and the dialog stays open.
            anchorViewModel?.resetMessageByManual(
                msgId,
                AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER.type,
                AnchorMessageReplyCode.REPLY_READ
            )?.observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // Only a successful reply sets the local read flag; a failure leaves it
                        // unchanged.
                        SuperSupporterLocalService.instance.setSuperSupporterMsgRead(true)
                    }
                    is Resource.Failure -> {

                    }
                }
                // This runs for every emitted value, whatever its type, so the dialog also closes
                // after a failure.
                dismiss()
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.SignInDialogAnim)
        // The width is fixed at 303dp and the height follows the content.
        window.setLayout(ScreenUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
        // Touching outside the dialog does not close it, so the button remains the way to close it
        // there.
        setCanceledOnTouchOutside(false)
    }

    override fun getFgTag(): String = "BecomeSuperSupporterDialog"
}
