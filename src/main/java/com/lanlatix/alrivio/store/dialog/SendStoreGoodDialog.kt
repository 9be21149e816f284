/*
 * Shows a centered dialog where the user types a numeric id to send a store good to. The good
 * arrives through goodInfo, which must be set before loadData runs, and its type decides which
 * preview image view is shown. Each edit re-checks the confirm button through ConfirmTextWatcher
 * and updateConfirmBtnStatus. On confirm, the typed id is parsed and a user lookup is observed. A
 * success opens the routed confirm dialog with the good, the found user and the id, then dismisses
 * this one; isRequestUserInfo blocks a second lookup until the first one answers.
 */
package com.lanlatix.alrivio.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import databinding.DialogSendStoreGoodBinding
import inject.InputMethodUtils
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.settings.Result2 as Resource2
import toast.ToastUtil

class SendStoreGoodDialog : BaseDialogFragment(R.layout.dialog_send_store_good) {
    private val binding: DialogSendStoreGoodBinding by viewBinding(DialogSendStoreGoodBinding::bind)
    private val profileViewModel by lazy { ProfileManager.obtainProfileViewModel(requireActivity()) }

    var goodInfo: StoreGoodsInfo? = null

    /**
     * Set when a lookup starts and cleared when its first result arrives, so repeated taps don't
     * start parallel lookups.
     */
    private var isRequestUserInfo = false

    override val fgTag: String = "SendStoreGoodDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                // Hides the keyboard when the view is destroyed, since onResume opens it after a
                // delay.
                InputMethodUtils.hideKeyboard(binding.etUserId)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Without goodInfo, both preview views keep whatever visibility the layout gives them.
        val good = goodInfo ?: return
        // Theme goods use their own image view, and every other result of fromType uses
        // ivGiveToGood; the unused view is hidden so only one preview shows.
        when(StoreGoodType.fromType(good.goodsType)) {
            StoreGoodType.THEME -> {
                binding.ivGiveToGood.visibility = View.GONE
                binding.ivGiveToGoodTheme.visibility = View.VISIBLE
                binding.ivGiveToGoodTheme.setImageUrl(good.previewUrl)
            }
            else -> {
                binding.ivGiveToGood.visibility = View.VISIBLE
                binding.ivGiveToGoodTheme.visibility = View.GONE
                binding.ivGiveToGood.setImageUrl(good.previewUrl)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.etUserId.addTextChangedListener(ConfirmTextWatcher(this))
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()

        // Opens the keyboard on the id field each time the dialog resumes, passing 200 as the
        // delay.
        InputMethodUtils.showKeyboard(binding.etUserId,200)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is a fixed 303 dp converted to pixels and the height wraps the content; the
        // window's default background is replaced with a transparent one.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // Dims the content behind the dialog by 70 percent.
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    internal fun updateConfirmBtnStatus() {
        // Only emptiness is checked here, so text such as "12a" still enables the button and is
        // then rejected in onConfirmClick.
        binding.btnConfirm.isEnabled = binding.etUserId.text.toString().isNotEmpty()
    }

    private fun onConfirmClick() {
        val sidStr = binding.etUserId.text.toString()
        // Text that is not a valid Long, such as "12a" or a number past the Long range, ends the
        // click silently.
        val toId = sidStr.toLongOrNull() ?: return
        val goodInfo = this.goodInfo ?: return
        if (isRequestUserInfo) return
        isRequestUserInfo = true

        InputMethodUtils.hideKeyboard(binding.etUserId)
        // The result is observed on viewLifecycleOwner so the callback stops once the view is
        // gone, and the flag is cleared on each result before branching.
        profileViewModel?.getUserInfoByGoodOrShortId(toId)?.observe(viewLifecycleOwner) {
            isRequestUserInfo = false
            when (it) {
                is Resource2.Success -> {
                    // 好友礼物亲密度检查
                    if (goodInfo.intimacyType == CoupleType.Friend.type) {
                        // For friend-type goods, the found uid must be in this id list; otherwise
                        // a toast shows and this dialog stays open for another id.
                        val friendIds = AnalyticsManager.intimacyFriendIds()
                        if (!friendIds.contains(it.data.uid)) {
                            ToastUtil.showResToast(com.lanlatix.alrivio.R.string.common_input_no_intimacy_id)
                            return@observe
                        }
                    }

                    // The confirm dialog is looked up by route path and receives the good, the
                    // found user and the typed id under these keys.
                    val dialog =
                        Router.injector.getFragment("/send_store_item_confirm_dialog") as BaseDialogFragment?
                    val bundle = Bundle().apply {
                        putParcelable("extra_store_good_info", goodInfo)
                        putParcelable("extra_give_to_user_info", it.data)
                        putLong("extra_give_to_sid", toId)
                    }
                    dialog?.arguments = bundle
                    // Without an activity, the next dialog is not shown and this one stays open.
                    val fragmentManager = activity?.supportFragmentManager ?: return@observe
                    dialog?.show(fragmentManager)
                    // This dialog is dismissed only after the confirm dialog has been shown.
                    dismiss()
                }
                is Resource2.Failure -> {
                    ToastUtil.showError(it)
                }
            }
        }
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    private class ConfirmTextWatcher(
        private val dialog: SendStoreGoodDialog,
    ) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> },
    ) as TextWatcher {
        // Runs after every edit, including clearing the field, so the button state follows the
        // text.
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }
}
