/*
 * Lets the user type a numeric user id and give a backpack item to that user. A text watcher
 * enables the confirm button only while the input is non-empty. Confirm parses the id and looks
 * the user up through the profile view model. On success it opens a routed confirmation dialog
 * carrying the item, the looked-up user and the typed id, then dismisses itself. isRequestUserInfo
 * keeps a second lookup from starting while one is pending, and loadData picks which image view
 * shows the item from its goods type.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.databinding.DialogSendPackageGoodBinding
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.data.StoreGoodType
import inject.InputMethodUtils
import java.lang.reflect.Proxy
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import toast.ToastUtil
import app.settings.Result2 as Resource

class SendPackageGoodDialog : BaseDialogFragment(R.layout.dialog_send_package_good) {
    private val binding by viewBinding { DialogSendPackageGoodBinding.bind(it) }

    /**
     * Lazy, so requireActivity runs only once the fragment is attached; the result is nullable and
     * every use goes through a safe call.
     */
    private val profileViewModel by lazy {
        ProfileManager.obtainProfileViewModel(requireActivity())
    }

    /**
     * Assigned by the caller or by SendPackageGoodDialog_IBinder; while null, loadData shows no
     * item image and confirm returns early.
     */
    var packageInfo: UserPackageInfo? = null

    /**
     * True from the moment a lookup starts until its observer first fires, so repeated taps on
     * confirm are ignored in between.
     */
    private var isRequestUserInfo = false
    override val fgTag: String = "SendPackageGoodDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injector.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Requests the keyboard for the id field, with a 200 delay, on every resume, not only the
        // first.
        InputMethodUtils.showKeyboard(binding.etUserId, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so the keyboard is hidden when the dialog's
        // view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                InputMethodUtils.hideKeyboard(binding.etUserId)
            }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.etUserId.addTextChangedListener(ConfirmWatcher())
        binding.btnConfirm.setOnClickListener {
            onConfirmClick()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        packageInfo?.let {
            val type = StoreGoodType.fromType(it.goodsType)
            // Themes use their own image view and the other view is hidden, so exactly one of the
            // two shows the item.
            if (type == StoreGoodType.THEME) {
                binding.ivGiveToGood.visibility = View.GONE
                binding.ivGiveToGoodTheme.visibility = View.VISIBLE
                binding.ivGiveToGoodTheme.setImageUrl(it.img)
            } else {
                binding.ivGiveToGood.visibility = View.VISIBLE
                binding.ivGiveToGoodTheme.visibility = View.GONE
                binding.ivGiveToGood.setImageUrl(it.img)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is a fixed 303dp converted to pixels; height follows the content.
        window.setLayout(ScreenUtil.dp2px(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wmlp = window.attributes
        wmlp.gravity = Gravity.CENTER
        wmlp.dimAmount = 0.7f
        window.attributes = wmlp
    }

    private fun updateConfirmBtnStatus() {
        // Only checks for non-empty text, so input like "abc" enables the button, but
        // onConfirmClick then returns because toLongOrNull gives null.
        binding.btnConfirm.isEnabled = binding.etUserId.text.toString().isNotEmpty()
    }

    private fun onConfirmClick() {
        // "12345" becomes 12345L; empty text, non-digits or a value beyond Long range give null
        // and the click is ignored.
        val toId = binding.etUserId.text.toString().toLongOrNull() ?: return
        val packageInfo = this.packageInfo ?: return
        if (isRequestUserInfo) return
        isRequestUserInfo = true
        InputMethodUtils.hideKeyboard(binding.etUserId)
        profileViewModel?.getUserInfoByGoodOrShortId(toId)?.observe(viewLifecycleOwner) {
            // Cleared before branching, so after a failure or a rejected friend check the user can
            // tap confirm again.
            isRequestUserInfo = false
            when (it) {
                is Resource.Success -> {
                    // Friend-type items can only be given to a user in the friend list
                    if (packageInfo.intimacyType == CoupleType.Friend.type) {
                        // Checks the uid returned by the lookup, not toId, because the typed value
                        // goes to getUserInfoByGoodOrShortId and may be a short id.
                        if (!AnalyticsManager.intimacyFriendIds().contains(it.data.uid)) {
                            ToastUtil.showToast(com.lanlatix.alrivio.R.string.common_input_no_intimacy_id)
                            return@observe
                        }
                    }
                    // If the route yields no fragment, nothing is shown, yet this dialog is still
                    // dismissed when an activity is present.
                    val fragment = Router.injector.getFragment<BaseDialogFragment>("/send_package_item_confirm_dialog")?.apply {
                        arguments = Bundle().apply {
                            putParcelable("extra_package_info", packageInfo)
                            putParcelable("extra_give_to_user_info", it.data)
                            putLong("extra_give_to_sid", toId)
                        }
                    }
                    // With no activity, neither the confirmation is shown nor this dialog
                    // dismissed.
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        fragment?.show(fragmentManager)
                        dismiss()
                    }
                }

                is Resource.Failure -> {
                    // The dialog stays open after an error so the id can be corrected.
                    ToastUtil.showError(it)
                }
            }
        }
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    private inner class ConfirmWatcher : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java)
    ) { _, _, _ -> } as TextWatcher) {
        // Runs after every edit, including programmatic text changes, and recomputes the button
        // state from the whole text.
        override fun afterTextChanged(s: Editable) {
            updateConfirmBtnStatus()
        }
    }
}
