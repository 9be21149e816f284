/*
 * A confirmation dialog fragment configured through its nested Builder. The Builder collects
 * callbacks, texts, flags and an optional user list, and build() passes them to newInstance.
 * newInstance stores the user list in the arguments Bundle and everything else in plain
 * properties. initViews then applies each set value to the bound views and wires the confirm,
 * cancel and close buttons so each runs its callback, if any, and dismisses. It also picks a
 * one-user or two-user block from the list, and onDismiss forwards to the dismiss callback after
 * the base handling.
 */
package com.lanlatix.alrivio.module.couple.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.res.util.getLocalString
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.databinding.DialogCpCommonBinding
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import dimen.dp
import viewutil.hide
import viewutil.show

class CpCommonDialog : BaseDialogFragment(R.layout.dialog_cp_common) {

    private val binding by viewBinding(DialogCpCommonBinding::bind)

    /**
     * Each callback is optional and is invoked before dismiss() by the button it belongs to; a
     * null callback still lets the button dismiss.
     */
    var onPositive: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Decides whether the cancel label is shown and given a click listener in initViews.
     */
    var cancel: Boolean = false
    var title: CharSequence? = null
    var confirmText: CharSequence? = null
    var cancelText: CharSequence? = null
    var text: CharSequence? = null
    var showCloseIc: Boolean = false
    /**
     * A drawable resource id passed to setBackgroundResource; null keeps the button's layout
     * background.
     */
    var confirmButtonBackground: Int? = null

    override fun initViews() {
        super.initViews()
        // Each text is applied only when non-null, so an unset value leaves whatever text the
        // layout defines.
        title?.let { binding.tvTitle.text = it }
        confirmText?.let { binding.confirmButton.text = it }
        cancelText?.let { binding.tvCancel.text = it }
        text?.let { binding.guardUserText.text = it }
        // When cancel is false, tvCancel is neither shown nor given a listener, so its visibility
        // is whatever the layout sets.
        if (cancel)  {
            binding.tvCancel.show()
            binding.tvCancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
        confirmButtonBackground?.let {
            binding.confirmButton.setBackgroundResource(it)
        }

        // The elvis branch runs only when no list was stored, hiding the whole user block. An
        // empty list still takes the single-user path: getOrNull(0) is null, so the name is null
        // and the id is formatted from "".
        arguments?.getParcelableArrayList<CPUserInfo>(KEY_USER_INFO)?.let {
            binding.clUserInfo.show()
            // A single user shows avatar, name and id; two users show both avatars and names
            if (it.getOrNull(1) == null) {
                // Single-user layout is 60dp tall, the two-user layout below is 70dp; only entries
                // 0 and 1 are read, so any further users are ignored.
                binding.clUserInfo.layoutParams = (binding.clUserInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 60.dp
                }
                binding.avAvatarLeft.show()
                binding.tvName.show()
                binding.tvId.show()
                binding.avAvatarLeft1.hide()
                binding.avAvatarRight1.hide()
                binding.tvName2.hide()
                binding.tvName1.hide()
                binding.avAvatarLeft.setImageUrl(it.getOrNull(0)?.avatarUrl)
                binding.tvName.text = it.getOrNull(0)?.name
                // The id is passed through the couple_short_id format string, with "" when the
                // first entry is missing.
                binding.tvId.text = getLocalString(R.string.couple_short_id, it.getOrNull(0)?.id ?: "")
            } else {
                binding.clUserInfo.layoutParams = (binding.clUserInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 70.dp
                }
                binding.avAvatarLeft.hide()
                binding.tvName.hide()
                binding.tvId.hide()
                binding.avAvatarLeft1.show()
                binding.avAvatarRight1.show()
                binding.tvName2.show()
                binding.tvName1.show()
                binding.avAvatarLeft1.setImageUrl(it.getOrNull(0)?.avatarUrl)
                binding.avAvatarRight1.setImageUrl(it.getOrNull(1)?.avatarUrl)
                binding.tvName1.text = it.getOrNull(0)?.name
                binding.tvName2.text = it.getOrNull(1)?.name
            }
        } ?: binding.clUserInfo.hide()

        // Runs onPositive first, then dismisses, so the callback sees the dialog still attached.
        binding.confirmButton.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }
        // The close icon is hidden unless showCloseIc is true, though its listener is set either
        // way.
        binding.closeIcon.visibility = if (!showCloseIc) View.GONE else View.VISIBLE
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The base handling runs before the optional callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Makes the window fill the screen with a transparent background, centers its content and dims
     * what lies behind at 0.7.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            dimAmount = 0.7f
            gravity = Gravity.CENTER
        }
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the user list and initViews reads it back.
         */
        private const val KEY_USER_INFO = "key_user_info"

        /**
         * Reached only through Builder.build. A null userInfo is still put into the Bundle, so
         * initViews reads back null and hides the user block.
         */
        @JvmStatic
        private fun newInstance(
            onPositive: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            onDismiss: (() -> Unit)?,

            cancel: Boolean,
            title: CharSequence?,
            confirmText: CharSequence?,
            cancelText: CharSequence?,
            text: CharSequence?,
            userInfo: ArrayList<CPUserInfo>?,
            showCloseIc: Boolean,
            confirmButtonBackground: Int?
        ) = CpCommonDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(KEY_USER_INFO, userInfo)
            }
            this.onPositive = onPositive
            this.onCancel = onCancel
            this.onDismiss = onDismiss

            this.cancel = cancel
            this.title = title
            this.confirmText = confirmText
            this.cancelText = cancelText
            this.text = text
            this.showCloseIc = showCloseIc
            this.confirmButtonBackground = confirmButtonBackground
        }
    }

    /**
     * Fluent setters, each returning the same Builder. Setters take non-null values, so anything
     * never set stays null or false and falls back to the layout defaults in initViews.
     */
    class Builder {
        private var onPositive: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        private var onDismiss: (() -> Unit)? = null
        private var cancel: Boolean = false
        private var title: CharSequence? = null
        private var confirmText: CharSequence? = null
        private var cancelText: CharSequence? = null
        private var text: CharSequence? = null
        private var userInfo: ArrayList<CPUserInfo>? = null
        private var showCloseIc: Boolean = false
        private var confirmButtonBackground: Int? = null

        fun onPositive(onPositive: () -> Unit): Builder {
            this.onPositive = onPositive
            return this
        }

        fun onCancel(onCancel: () -> Unit): Builder {
            this.onCancel = onCancel
            return this
        }

        fun cancel(cancel: Boolean): Builder {
            this.cancel = cancel
            return this
        }

        fun title(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun confirmText(confirmText: CharSequence): Builder {
            this.confirmText = confirmText
            return this
        }

        fun text(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun cancelText(cancelText: CharSequence): Builder {
            this.cancelText = cancelText
            return this
        }

        fun userInfo(userInfo: ArrayList<CPUserInfo>): Builder {
            this.userInfo = userInfo
            return this
        }

        fun showCloseIc(showCloseIc: Boolean): Builder {
            this.showCloseIc = showCloseIc
            return this
        }

        fun confirmButtonBackground(confirmButtonBackground: Int): Builder {
            this.confirmButtonBackground = confirmButtonBackground
            return this
        }

        fun onDismiss(onDismiss: (() -> Unit)): Builder {
            this.onDismiss = onDismiss
            return this
        }

        /**
         * Each call creates a new CpCommonDialog, so one Builder can produce several dialogs with
         * the same settings.
         */
        fun build(): CpCommonDialog {
            return newInstance(
                onPositive,
                onCancel,
                onDismiss,
                cancel,
                title,
                confirmText,
                cancelText,
                text,
                userInfo,
                showCloseIc,
                confirmButtonBackground = confirmButtonBackground
            )
        }

        /**
         * Builds and shows in one step; a null FragmentManager makes this return without building
         * anything.
         */
        fun show(childFragmentManager: FragmentManager?) {
            if (childFragmentManager == null) return
            build().show(childFragmentManager)
        }
    }
}
