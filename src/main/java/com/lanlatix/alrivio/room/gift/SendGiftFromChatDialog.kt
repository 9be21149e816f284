package com.lanlatix.alrivio.room.gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.setStartDrawable
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import com.lanlatix.alrivio.room.databinding.DialogSendGiftFromChatBinding
import com.lanlatix.alrivio.room.gift.viewmodel.GiftInfoViewModel
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.wallet.data.CurrencyNotSufficientError
import app.settings.Result2 as Resource
import core.viewModel
import toast.ToastUtil
import viewutil.ViewVisibilityUtils
import ui.applyGradient

class SendGiftFromChatDialog :
    BottomDialogFragment(com.lanlatix.alrivio.room.R.layout.dialog_send_gift_from_chat) {

    var toUid: Long? = 0L

    var giftId: Long? = 0L

    private val binding by viewBinding(DialogSendGiftFromChatBinding::bind)

    private val profileViewModel: ProfileViewModel2? by viewModel { ProfileManager.getProfileViewModel(this) }

    private val giftInfoViewModel: GiftInfoViewModel by viewModels()

    private val giftViewModel: GiftViewModel2? by viewModel { GiftModule.getGiftViewModel(this) }

    private val rechargePackageViewModel: RechargePackageViewModel2? by viewModel {
        OperationModule.rechargePackageViewModel(requireActivity())
    }

    private var giftInfo: GiftInfo? = null

    /**
     * Outside taps never dismiss; closing goes only through the close button or a send result.
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    override val fgTag: String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injector.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Stays disabled until the gift info observer receives a non-null gift, so a tap can't
        // send before the price is known.
        binding.btnSend.isEnabled = false
        binding.btnSend.setOnClickListener {
            handleSendGift()
        }
    }

    private fun handleSendGift() {
        // A null or zero recipient can't be sent to, so the dialog closes instead of calling
        // sendGift.
        val uid = toUid ?: return dismiss()
        if (uid == 0L) return dismiss()
        // Always sends one unit of the loaded gift to a single recipient; giftInfo is non-null
        // here because the button only becomes enabled once the gift has loaded.
        giftViewModel?.sendGift(listOf(uid), giftInfo, 1, FromScene.IN_ROOM.scene)
    }

    override fun loadData() {
        super.loadData()
        // The recharge view model is scoped to the activity, so this refresh targets the instance
        // shared with the host screen.
        rechargePackageViewModel?.refresh()
        giftInfoViewModel.getGiftInfo(giftId).observe(viewLifecycleOwner) {
            giftInfo = it
            val iconUrl = it?.iconUrl
            binding.ivGift.setImageUrl(iconUrl)
            if (it != null) {
                ViewVisibilityUtils.show(binding.tvValue)
                binding.btnSend.isEnabled = true
                binding.tvValue.setStartDrawable(R.drawable.common_coin_24_ic)
                val price = it.price
                binding.tvValue.text = price.toString()
            } else {
                ViewVisibilityUtils.hide(binding.tvValue)
            }
        }
        // A null toUid is fetched as uid 0; the title text is set even when the fetch fails, with
        // an empty name.
        profileViewModel?.fetchUserInfo(toUid ?: 0L, scene = GetProfileScene.ROOM_SEND_GIFT_FROM_CHAT)
            ?.observe(viewLifecycleOwner) {
                // Loading and failure states both give a null user, which shows as an empty name.
                val userInfo = (it as? Resource.Success)?.data
                binding.tvTitle.text =
                    ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_chat_message_say_hi_gift_title)
                binding.tvTitle.applyGradient(
                    listOf(
                        ResourceUtils.getColor(R.color.color_FFFFFF),
                        ResourceUtils.getColor(R.color.color_FFFFDC7B)
                    ),
                    listOf(0f, 1f)
                )
                binding.tvTitleName.text = userInfo?.name.orEmpty()
                binding.tvTitleName.applyGradient(
                    listOf(
                        ResourceUtils.getColor(R.color.color_FFFFFF),
                        ResourceUtils.getColor(R.color.color_FFFFDC7B)
                    ),
                    listOf(0f, 1f)
                )
            }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel?.sendState()?.observe(viewLifecycleOwner) {
            // A null state closes the dialog outright, before any gift id is compared.
            if (it == null) {
                dismiss()
                return@observe
            }
            // The send-state source is shared, so results for any other gift are ignored; only a
            // send of this dialog's gift closes it or shows an error.
            if (it.giftInfo?.id != giftId) {
                return@observe
            }
            when (it.result) {
                is Resource.Success -> {
                    dismiss()
                }

                is Resource.Failure -> {
                    // A shortage of currency also opens the wallet prompt; the toast below is
                    // shown for every failure.
                    if ((it.result as? Resource.Failure)?.error is CurrencyNotSufficientError) {
                        activity?.let { act ->
                            WalletModule.showCurrencyNotSufficient(act, act.supportFragmentManager)
                        }
                    }
                    ToastUtil.show(it.result)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied in onStart, once the dialog's window exists, so the fixed
        // 250dp centered layout replaces the bottom-sheet placement.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.CommonDialogAnim)
            window.setLayout(ScreenUtil.dp2px(250f), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置透明背景
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER // 设置中心
            // Dims the content behind to 70% while the dialog is showing.
            layoutParams.dimAmount = 0.7f
            window.attributes = layoutParams
        }
    }

    companion object {
        const val TAG = "SendGiftFromChatDialog"
    }
}
