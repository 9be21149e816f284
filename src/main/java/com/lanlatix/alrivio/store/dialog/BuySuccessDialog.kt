/*
 * Shows a dialog after a store purchase that lets the user apply the bought item or close. The
 * item comes from the "extra_good_info" argument, read in onCreate before initViews uses it to
 * pick the hint and wire the use button. Tapping use asks the activity-scoped StoreViewModel to
 * use the item, toasts the result and dismisses on success.
 */
package com.lanlatix.alrivio.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.aab.util.string as stringValue
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.UserGoodOpType
import com.lanlatix.alrivio.store.databinding.DialogBuySuccessBinding
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import app.settings.Result2 as Rlt
import ui.toast.showToast

class BuySuccessDialog : BaseDialogFragment(R.layout.dialog_buy_success) {
    /**
     * Stays null when the argument is missing; then the use button does nothing and the hint is
     * empty.
     */
    var goodsInfo: StoreGoodsInfo? = null

    private val binding: DialogBuySuccessBinding by viewBinding(DialogBuySuccessBinding::bind)

    /**
     * Scoped to the hosting activity, so this dialog shares store state with that activity's other
     * screens.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnUse.setOnClickListener {
            goodsInfo?.let {
                val data = storeViewModel.useGood(
                    it.id,
                    UserGoodOpType.USE,
                    it.goodsType
                )
                // Tied to the view lifecycle, so observation stops once the dialog's view is
                // destroyed.
                data.observe(viewLifecycleOwner) { rlt ->
                    rlt.showToast()
                    if (rlt is Rlt.Success) {
                        this.dismiss()
                    }
                }
            }

        }
        val goodsType = goodsInfo?.goodsType
        // CAR and FRAME share the profile hint, THEME gets the room hint, and any other or null
        // type gives empty text.
        binding.tvUseHint.text = when {
            goodsType == StoreGoodType.CAR.type || goodsType == StoreGoodType.FRAME.type -> {
                R.string.store_profile_use.stringValue()

            }

            goodsType == StoreGoodType.THEME.type -> {
                R.string.store_room_use.stringValue()
            }

            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun onStart() {
        super.onStart()
        // Run in onStart, when the dialog's window exists, and again each time the dialog becomes
        // visible.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let {
            it.setLayout(303f.dp(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // Transparent, so the window adds no background of its own around the layout.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
