/*
 * Shows a fixed-width, centered game-styled dialog with an optional header, title, message and up
 * to two buttons. The Builder collects options, and build() passes them to newInstance.
 * newInstance stores text, colors, flags and the image Uri in the arguments Bundle, and puts the
 * callbacks, custom views and cancel flags straight into fields. When the base class calls
 * initViews, the header, title and message sections and then the buttons are filled from those
 * arguments. resetWindowAttributes sizes and dims the window and applies the cancel settings, and
 * button clicks run their callback before dismissing.
 */
package com.lanlatix.frame.commonui.game

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutGameDialogBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dp
import resource.uri
import viewutil.ViewVisibilityUtils

class GameDialog : BaseDialogFragment(R.layout.layout_game_dialog) {

    companion object {

        /**
         * Argument keys, each written once in newInstance and read back in the init methods, so a
         * key changed in one place must be changed in the other.
         */
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"
        private const val KEY_HEADER_TITLE = "key_header_title"
        private const val KEY_HEADER_ICON_RES = "header_icon_res"
        private const val KEY_TITLE_COLOR = "title_color"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_SHOW_TOP_CLOSE_BTN = "key_show_top_close_btn"
        private const val KEY_MESSAGE_IMAGE_URI = "key_message_image_uri"

        /**
         * Only values a Bundle can hold go into arguments; lambdas, Views and the cancel listener
         * cannot, so they are assigned to fields of the new instance. A headerIconRes or
         * titleColor of 0 is stored as-is and read later as not set.
         */
        @JvmStatic
        fun newInstance(
            headerTitle: CharSequence?,
            @DrawableRes headerIconRes: Int,
            showTopCloseButton: Boolean,
            title: CharSequence?,
            @ColorRes titleColor: Int,
            customTitleView: View?,
            message: CharSequence?,
            messageGravity: Int,
            messageImageUri: Uri?,
            customMessageView: View?,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showDefaultConfirm: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showDefaultCancel: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            onCancelListener: DialogInterface.OnCancelListener?,
            dismissAfterClick: Boolean
        ): GameDialog {
            val args = Bundle()
            args.putCharSequence(KEY_HEADER_TITLE, headerTitle)
            args.putCharSequence(KEY_TITLE, title)
            args.putCharSequence(KEY_MESSAGE, message)
            args.putInt(KEY_MESSAGE_GRAVITY, messageGravity)
            args.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
            args.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
            args.putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
            args.putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
            args.putBoolean(KEY_IS_DISMISS_AFTER_CLICK, dismissAfterClick)
            args.putInt(KEY_HEADER_ICON_RES, headerIconRes)
            args.putInt(KEY_TITLE_COLOR, titleColor)
            args.putBoolean(KEY_SHOW_TOP_CLOSE_BTN, showTopCloseButton)
            args.putParcelable(KEY_MESSAGE_IMAGE_URI, messageImageUri)
            val dialog = GameDialog()
            dialog.onNegative = onNegative
            dialog.onPositive = onPositive
            dialog.onDismiss = onDismiss
            dialog.onCancelListener = onCancelListener
            dialog.mCancelable = cancelable
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside
            dialog.customMessageView = customMessageView
            dialog.customTitleView = customTitleView
            dialog.arguments = args
            return dialog
        }
    }

    private val binding: LayoutGameDialogBinding by viewBinding(LayoutGameDialogBinding::bind)

    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null
    var customMessageView: View? = null
    var customTitleView: View? = null
    /**
     * Set only by newInstance, reported to the base class through the two overrides below and
     * pushed onto the Dialog in resetWindowAttributes.
     */
    private var mCancelable: Boolean = false
    private var mCanceledOnTouchOutside = false

    override fun getCancelable(): Boolean = mCancelable

    override fun getCanceledOnTouchOutside(): Boolean = mCanceledOnTouchOutside

    private fun initHeader() {
        // The ?: fallbacks apply only when arguments is null; newInstance always writes these
        // keys, so the stored values are what is normally used.
        val headerIconRes = arguments?.getInt(KEY_HEADER_ICON_RES) ?: 0
        val headerTitle = arguments?.getCharSequence(KEY_HEADER_TITLE)
        val showTopCloseButton = arguments?.getBoolean(KEY_SHOW_TOP_CLOSE_BTN) ?: true

        // Icon and text are shown or hidden together, so an icon never appears without a header
        // title; an icon resource of 0 keeps whatever image the layout already has.
        if (headerTitle.isNullOrEmpty()) {
            ViewVisibilityUtils.hide(binding.headTv)
            ViewVisibilityUtils.hide(binding.headIv)
        } else {
            ViewVisibilityUtils.show(binding.headTv)
            ViewVisibilityUtils.show(binding.headIv)
            binding.headTv.text = headerTitle
            headerIconRes.takeIf { it != 0 }?.let { binding.headIv.setImageResource(it) }
        }

        if (showTopCloseButton) {
            ViewVisibilityUtils.show(binding.closeBtn)
            // The close button dismisses without calling onNegative, so of the callbacks only
            // onDismiss runs for it.
            binding.closeBtn.setOnClickListener { dismissAllowingStateLoss() }
        } else {
            ViewVisibilityUtils.hide(binding.closeBtn)
        }
    }

    private fun initMessageView() {
        val messageImageUri = arguments?.getParcelable<Uri>(KEY_MESSAGE_IMAGE_URI)
        val message = arguments?.getCharSequence(KEY_MESSAGE)
        val messageGravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        // With no message text the method returns here, so messageImageUri and customMessageView
        // are applied only when a message is also set.
        if (message.isNullOrEmpty()) {
            return
        }
        binding.messageTv.text = message
        // getInt returns the stored value whenever arguments exist; the Builder defaults it to
        // Gravity.CENTER.
        messageGravity?.let { binding.messageTv.gravity = it }
        binding.messageTv.typeface = Typeface.DEFAULT
        binding.messageTv.linksClickable = true
        // A highlight color of 0 is fully transparent, so tapping a link shows no selection
        // highlight, while LinkMovementMethod is what makes ClickableSpans in the message respond
        // to taps.
        binding.messageTv.highlightColor = 0
        binding.messageTv.movementMethod = LinkMovementMethod.getInstance()

        messageImageUri?.let {
            binding.messageIv.setImageURI(it, true)
        }

        // A View can have only one parent and addView throws if it still has one, so the custom
        // view is detached from any earlier container first, for example when the dialog rebuilds
        // its view.
        customMessageView?.let {
            binding.customMessageFl.removeAllViews()
            (it.parent as? ViewGroup)?.removeView(it)
            binding.customMessageFl.addView(it)
        }
    }

    private fun initTitleView() {
        val title = arguments?.getCharSequence(KEY_TITLE)
        // The whole title area is hidden only when there is neither title text nor a custom title
        // view; either one alone keeps it visible.
        if (title.isNullOrEmpty() && customTitleView == null) {
            ViewVisibilityUtils.hide(binding.titleCl)
            return
        }

        if (title.isNullOrEmpty()) {
            ViewVisibilityUtils.hide(binding.titleTv)
        } else {
            binding.titleTv.text = title
            val titleColor = arguments?.getInt(KEY_TITLE_COLOR)
            // titleColor is a color resource id resolved through ResourceUtils; 0 keeps the color
            // the layout sets.
            if (titleColor != null && titleColor != 0) {
                binding.titleTv.setTextColor(ResourceUtils.getColor(titleColor))
            }
            ViewVisibilityUtils.show(binding.titleTv)
        }

        if (customTitleView != null) {
            ViewVisibilityUtils.show(binding.customTitleFl)
            binding.customTitleFl.removeAllViews()
            binding.customTitleFl.addView(customTitleView)
        } else {
            ViewVisibilityUtils.hide(binding.customTitleFl)
        }
    }

    override fun initViews() {
        super.initViews()
        initHeader()
        initTitleView()
        initMessageView()

        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        // The cancel button is hidden only when there is no negative text and showDefaultCancel is
        // false; with no text but showDefaultCancel true it keeps the layout's own label. With the
        // Builder defaults (no negativeText, showDefaultCancel false), it is hidden.
        if (negativeText.isNullOrEmpty()) {
            if (showDefaultCancel == false) {
                ViewVisibilityUtils.hide(binding.cancelButton)
            }
        } else {
            ViewVisibilityUtils.show(binding.cancelButton)
            binding.cancelButton.text = negativeText
            binding.cancelButton.visibility = View.VISIBLE
        }
        // When the cancel button was hidden by the rule above, the confirm button gets the Large
        // size; otherwise it is Medium. Example: Builder defaults give Large, and any negativeText
        // gives Medium.
        binding.confirmButton.buttonSize = if (negativeText.isNullOrEmpty() && showDefaultCancel == false) GameButton.GameButtonSize.Large else GameButton.GameButtonSize.Medium


        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        // Same rule as for cancel; with the Builder default showDefaultConfirm = true and no
        // positiveText, the confirm button stays visible with its layout label.
        if (positiveText.isNullOrEmpty()) {
            if (showDefaultConfirm == false) {
                ViewVisibilityUtils.hide(binding.confirmButton)
            }
        } else {
            ViewVisibilityUtils.show(binding.confirmButton)
            binding.confirmButton.text = positiveText
        }

        // Defaults to true when arguments or the key are missing. When false, the buttons only run
        // their callback and the dialog stays open until it is closed by the close button, by
        // cancelling or by the caller.
        val isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        binding.confirmButton.setOnClickListener {
            onPositive?.invoke()
            if (isDismissAfterClick) {
                dismissAllowingStateLoss()
            }
        }
        binding.cancelButton.setOnClickListener {
            onNegative?.invoke()
            if (isDismissAfterClick) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs after the base class whenever the dialog is dismissed, whether by a button, the close
     * button or cancelling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is fixed at 305 dp, converted to pixels by the dp extension, and height wraps the
        // content; the transparent window background leaves only the layout's own background
        // visible.
        window.setLayout(305F.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.7 darkens the screen behind
        // the dialog strongly.
        params.dimAmount = 0.7f
        window.attributes = params
        // The cancel flags are applied to the Dialog here from the fields newInstance set;
        // onCancelListener fires only on cancellation (back press or outside touch when allowed),
        // not when a button dismisses.
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog?.setOnCancelListener(onCancelListener)
    }

    class Builder {
        @JvmField var headerTitle: CharSequence? = null
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var messageGravity: Int = Gravity.CENTER
        @JvmField var positiveText: CharSequence? = null
        @JvmField var negativeText: CharSequence? = null
        @JvmField var showDefaultConfirm: Boolean = true
        @JvmField var showDefaultCancel: Boolean = false
        @JvmField var onNegative: (() -> Unit)? = null
        @JvmField var onPositive: (() -> Unit)? = null
        @JvmField var onDismiss: (() -> Unit)? = null
        @JvmField var onCancelListener: DialogInterface.OnCancelListener? = null
        @JvmField var cancelable: Boolean = false
        @JvmField var canceledOnTouchOutside: Boolean = false
        @JvmField var dismissAfterClick: Boolean = true
        @JvmField var customTitleView: View? = null
        @JvmField var customMessageView: View? = null

        @JvmField var headerIconRes: Int = 0
        @JvmField var titleColor: Int = 0
        @JvmField var showTopCloseButton: Boolean = true

        @JvmField var messageImageUri: Uri? = null

        fun setHeaderTitle(headerTitle: CharSequence): Builder {
            this.headerTitle = headerTitle
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setPositiveText(positiveText: CharSequence): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setNegativeText(negativeText: CharSequence): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setShowDefaultCancel(show: Boolean): Builder {
            this.showDefaultCancel = show
            return this
        }

        fun setOnPositive(onPositive: () -> Unit): Builder {
            this.onPositive = onPositive
            return this
        }

        fun setCustomTitleView(customTitleView: View?): Builder {
            this.customTitleView = customTitleView
            return this
        }

        /**
         * Turns the drawable resource id into a Uri through the imported uri extension, so it is
         * later loaded by setImageURI like any other message image.
         */
        fun setMessageImageResId(@DrawableRes imageResId: Int): Builder {
            messageImageUri = imageResId.uri
            return this
        }

        /**
         * Each call creates a new GameDialog from the Builder's current fields, so one Builder can
         * build several dialogs, but they all share the same callback and custom View objects.
         */
        fun build(): GameDialog = newInstance(
            headerTitle,
            headerIconRes,
            showTopCloseButton,
            title,
            titleColor,
            customTitleView,
            message,
            messageGravity,
            messageImageUri,
            customMessageView,
            positiveText,
            onPositive,
            showDefaultConfirm,
            negativeText,
            onNegative,
            showDefaultCancel,
            cancelable,
            onDismiss,
            canceledOnTouchOutside,
            onCancelListener,
            dismissAfterClick
        )

        /**
         * With a null FragmentManager nothing is built or shown, and no error is raised.
         */
        fun show(manager: FragmentManager?) {
            manager?.let {
                build().show(it)
            }
        }

        fun show(manager: FragmentManager?, tag: String) {
            manager?.let {
                build().show(it, tag)
            }
        }
    }
}
