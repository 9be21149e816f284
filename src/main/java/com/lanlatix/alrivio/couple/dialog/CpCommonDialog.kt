/*
 * Shows a confirm-style dialog with a title, body text, a confirm button, an optional cancel
 * button, an optional close icon and an optional strip for one or two users. Builder collects the
 * options, and build() hands them to newInstance. newInstance sets them as plain properties on a
 * new fragment and puts only the user list into the arguments Bundle. initViews then reads those
 * properties and the Bundle list to fill the bound views, and resetWindowAttributes sizes and dims
 * the window.
 */
package com.lanlatix.alrivio.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.couple.export.R
import com.lanlatix.alrivio.couple.export.databinding.DialogCpCommonBinding
import density.DensityUtils
import viewutil.gone
import viewutil.visible

class CpCommonDialog : BaseDialogFragment(R.layout.dialog_cp_common){
    private val binding by viewBinding { DialogCpCommonBinding.bind(it) }

    /**
     * Runs only from the cancel button's click, before dismiss; closing through ivClose never
     * calls it.
     */
    var onCancel: (() -> Unit)? = null
    var confirmText: CharSequence? = null
    var cancelText: CharSequence? = null
    var onPositive: (() -> Unit)? = null
    var confirmButtonBackground: Int? = null
    /**
     * When false, initViews neither changes tvCancel's visibility nor gives it a click listener,
     * so the layout's own default applies.
     */
    var cancel: Boolean = false
    var title: CharSequence? = null
    var text: CharSequence? = null
    var showCloseIc = false

    /**
     * A null text field leaves that view's layout text in place, so the Builder only needs to set
     * values that differ from the layout.
     */
    override fun initViews() {
        super.initViews()

        title?.let {
            binding.tvTitle.text = it
        }

        confirmText?.let {
            binding.tvConfirm.text = it
        }
        cancelText?.let {
            binding.tvCancel.text = it
        }
        text?.let {
            binding.tvContent.text = it
        }
        if (cancel) {
            binding.tvCancel.visible()
            binding.tvCancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
        confirmButtonBackground?.let {
            binding.tvConfirm.setBackgroundResource(it)
        }

        // A missing or null list hides the strip. Any non-null list goes to one of two branches: a
        // list of three users takes the two-user branch, and the third is ignored.
        val userInfo = arguments?.getParcelableArrayList<CPUserInfo>(KEY_USER_INFO).apply {
            if (this != null) {
                binding.clUserInfo.visible()
                val lp = binding.clUserInfo.layoutParams as ConstraintLayout.LayoutParams
                // A single user shows one avatar with name and id; two users show a pair of avatars with names
                if (this.getOrNull(1) == null) {
                    // The single-user strip is 60dp tall and the two-user strip 70dp; the new
                    // params must be reassigned for the height to take effect.
                    lp.height = DensityUtils.dp2px(60)
                    binding.clUserInfo.layoutParams = lp
                    binding.avAvatarLeft.visible()
                    binding.tvName.visible()
                    binding.tvId.visible()

                    binding.avAvatarLeft1.gone()
                    binding.avAvatarRight1.gone()
                    binding.tvName2.gone()
                    binding.tvName1.gone()
                    binding.avAvatarLeft.setImageUrl(this.getOrNull(0)?.avatarUrl)
                    binding.tvName.text = this.getOrNull(0)?.name
                    // The id is inserted into the couple_short_id string, with "" when the first
                    // user or its id is null.
                    binding.tvId.text = ResourceUtils.getString(R.string.couple_short_id, this.getOrNull(0)?.id ?: "")
                } else {
                    lp.height = DensityUtils.dp2px(70)
                    binding.clUserInfo.layoutParams = lp
                    binding.avAvatarLeft.gone()
                    binding.tvName.gone()
                    binding.tvId.gone()

                    binding.avAvatarLeft1.visible()
                    binding.avAvatarRight1.visible()
                    binding.tvName2.visible()
                    binding.tvName1.visible()

                    binding.avAvatarLeft1.setImageUrl(this.getOrNull(0)?.avatarUrl)
                    binding.avAvatarRight1.setImageUrl(this.getOrNull(1)?.avatarUrl)
                    binding.tvName1.text = this.getOrNull(0)?.name
                    binding.tvName2.text = this.getOrNull(1)?.name
                }
            } else {
                binding.clUserInfo.gone()
            }
        }

        // onPositive runs before dismiss, so the callback still sees the fragment attached.
        binding.tvConfirm.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }

        // The close icon only dismisses and calls neither onPositive nor onCancel.
        binding.ivClose.isVisible = showCloseIc
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each setter stores one option and returns this Builder for chaining; unset options keep the
     * null or false defaults below.
     */
    class Builder {

        private var onCancel: (() -> Unit)? = null
        private var confirmText: CharSequence? = null
        private var cancelText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var confirmButtonBackground: Int? = null
        private var cancel: Boolean = false
        private var title: CharSequence? = null
        private var text: CharSequence? = null
        private var userInfo: ArrayList<CPUserInfo>? = null
        private var showCloseIc = false

        fun setUserInfo(userInfo: ArrayList<CPUserInfo>) =
            apply { this.userInfo = userInfo }

        fun setOnPositive(onPositive: () -> Unit) =
            apply { this.onPositive = onPositive }

        fun setCancel(cancel: Boolean) =
            apply { this.cancel = cancel }

        fun setTitle(title: CharSequence) =
            apply { this.title = title }

        fun setConfirmText(confirmText: CharSequence) =
            apply { this.confirmText = confirmText }

        fun setText(text: CharSequence) =
            apply { this.text = text }

        fun setOnCancel(onCancel: () -> Unit) =
            apply { this.onCancel = onCancel }

        fun setCancelText(cancelText: CharSequence) =
            apply { this.cancelText = cancelText }

        fun setConfirmButtonBackground(confirmButtonBackground: Int) =
            apply { this.confirmButtonBackground = confirmButtonBackground }

        fun setShowCloseIc(showCloseIc: Boolean) =
            apply { this.showCloseIc = showCloseIc }

        /**
         * The arguments are positional. Their order must match newInstance's parameters, because
         * the two Booleans and the four CharSequence values would still compile if swapped.
         */
        fun build(): CpCommonDialog {
            return newInstance(
                onPositive, onCancel, cancel, title, confirmText, cancelText, text, userInfo, showCloseIc, confirmButtonBackground
            )
        }

        /**
         * With a null fragmentManager nothing is built or shown, and no error is raised.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                build().show(it)
            }
        }
    }

    /**
     * Makes the window fill the screen with a transparent background, so only the layout's own
     * content is drawn over the dimmed backdrop.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Reassigning attributes is what applies the 0.7 dim and centre gravity to the window.
        window.attributes = window.attributes.also { attributes ->
            attributes.dimAmount = 0.7f
            attributes.gravity = Gravity.CENTER
        }
    }

    companion object {

        private const val KEY_USER_INFO = "key_user_info"

        @JvmStatic
        private fun newInstance(
            onPositive: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            cancel: Boolean,
            title: CharSequence?,
            confirmText: CharSequence?,
            cancelText: CharSequence?,
            text: CharSequence?,
            userInfo: ArrayList<CPUserInfo>?,
            showCloseIc: Boolean,
            confirmButtonBackground: Int?
        ) = CpCommonDialog().apply {

            // A null userInfo is stored as null under KEY_USER_INFO, which initViews reads back as
            // null and uses to hide the user strip.
            val bundle = Bundle().apply {
                putParcelableArrayList(KEY_USER_INFO, userInfo)
            }

            // These values live only as fields on this instance, unlike the user list, which goes
            // through arguments.
            this.onPositive = onPositive
            this.onCancel = onCancel
            this.cancel = cancel
            this.title = title
            this.confirmText = confirmText
            this.cancelText = cancelText
            this.text = text
            this.arguments = bundle
            this.showCloseIc = showCloseIc
            this.confirmButtonBackground = confirmButtonBackground
        }
    }
}
