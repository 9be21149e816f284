/*
 * Shows a centred, game-styled confirm dialog with an optional header, title, message and one or
 * two buttons. Builder collects settings and build() hands them to newInstance. newInstance puts
 * texts, flags and ids in the arguments Bundle and stores callbacks, cancel flags and custom Views
 * in fields. initViews reads the Bundle back and sets up the header, the title, the message and
 * the buttons, while resetWindowAttributes sizes the window and applies the cancel flags. When the
 * system re-creates the fragment, only the Bundle values come back; the fields return to their
 * defaults.
 */
package com.lanlatix.alrivio.commonui.game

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
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.base2.util.toResColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.databinding.LayoutChatRoomGameDialogBinding
import resource.toResUri
import viewutil.gone
import viewutil.show

class ChatRoomGameDialog : BaseDialogFragment(R.layout.layout_chat_room_game_dialog) {


    private val binding by viewBinding(LayoutChatRoomGameDialogBinding::bind)


    /**
     * Set by newInstance. It is attached in initMessageView only when the message text is
     * non-empty, so without a message this view never appears.
     */
    var customMessageView: View? = null

    /**
     * A non-null value keeps the title area visible even when there is no title text.
     */
    var customTitleView: View? = null

    /**
     * The button listeners in initViews call these before any automatic dismiss.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * This listener reaches the dialog only through resetWindowAttributes, together with the two
     * flags below.
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Only newInstance assigns these two flags. The getters below return them, and
     * resetWindowAttributes applies them to the dialog.
     */
    private var mCancelable = false
    private var mCanceledOnTouchOutside = false

    override fun getCancelable(): Boolean {
        return mCancelable
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    /**
     * Header icon and header title are shown or hidden together, decided by the title alone. An
     * icon id of 0 leaves the layout's own image in place.
     */
    private fun initHeader() {
        val drawableRes = arguments?.getInt(KEY_HEADER_ICON_RES) ?: 0
        val headerTitle = arguments?.getCharSequence(KEY_HEADER_TITLE)

        // The `?: true` applies only when arguments is null. newInstance always writes this key,
        // so the Builder's default of true reaches here.
        val showClose = arguments?.getBoolean(KEY_SHOW_TOP_CLOSE_BTN) ?: true

        if (!headerTitle.isNullOrEmpty()) {
            binding.headTv.show()
            binding.headIv.show()
            binding.headTv.text = headerTitle
            if (drawableRes != 0) {
                binding.headIv.setImageResource(drawableRes)
            }
        } else {
            binding.headTv.gone()
            binding.headIv.gone()
        }

        if (showClose) {
            binding.closeBtn.show()
            binding.closeBtn.setOnClickListener {
                // Dismissing with state loss avoids an exception if state is already saved. The
                // close button never calls onNegative, but onDismiss still fires.
                dismissAllowingStateLoss()
            }
        } else {
            binding.closeBtn.gone()
        }

    }

    /**
     * Everything here depends on a non-empty message. Without one, the gravity, top image and
     * custom message view are all ignored.
     */
    private fun initMessageView() {
        val messageImageUri = arguments?.getParcelable<Uri>(KEY_MESSAGE_IMAGE_URI)
        val message = arguments?.getCharSequence(KEY_MESSAGE)
        // getInt returns 0 for a missing key, so this is null only when there are no arguments.
        // The Builder passes Gravity.CENTER by default.
        val gravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        if (!message.isNullOrEmpty()) {
            binding.messageText.text = message
            if (gravity != null) {
                binding.messageText.gravity = gravity
            }

            binding.messageText.typeface = Typeface.DEFAULT
            binding.messageText.setLinksClickable(true)
            // LinkMovementMethod makes link spans in the message tappable. The transparent
            // highlight stops a tapped link from showing a selection colour.
            binding.messageText.highlightColor = Color.parseColor("#00000000")
            binding.messageText.movementMethod = LinkMovementMethod.getInstance()

            if (messageImageUri != null) {
                binding.messageTopImage.setImageURI(messageImageUri, true)
            }

            customMessageView?.let {
                // A View may have only one parent. It is detached from any earlier parent first so
                // that addView does not throw when the views are set up again.
                binding.customMessageFrame.removeAllViews()
                (it.parent as? ViewGroup)?.removeView(it)
                binding.customMessageFrame.addView(it)
            }
        }
    }

    /**
     * The whole title container is hidden only when both the text and customTitleView are absent.
     * Otherwise the text and the custom frame are shown or hidden independently.
     */
    private fun initTitleView() {

        val title = arguments?.getCharSequence(KEY_TITLE)

        if ( title.isNullOrEmpty() && customTitleView == null) {
            binding.titleCl.gone()
            return
        }

        if (!title.isNullOrEmpty()) {
            binding.titleTv.text = title
            // The colour goes through toResColor, so it is read as a resource id. 0 keeps the
            // layout's colour.
            val titleColor = arguments?.getInt(KEY_TITLE_COLOR) ?: 0
            if (titleColor != 0) {
                binding.titleTv.setTextColor(titleColor.toResColor())
            }
            binding.titleTv.show()
        } else {
            binding.titleTv.gone()
        }

        if (customTitleView != null) {
            binding.customTitleFl.show()
            binding.customTitleFl.removeAllViews()
            binding.customTitleFl.addView(customTitleView)
        } else {
            binding.customTitleFl.gone()
        }
    }

    /**
     * The sections are set up first. Then the button text, visibility and size are decided from
     * the Bundle and both click listeners are wired.
     */
    override fun initViews() {
        super.initViews()

        initHeader()
        initTitleView()
        initMessageView()

        val negative = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        // Custom negative text always shows the cancel button. Without it, the button is hidden
        // only when the flag is false; when the flag is true, the layout's default visibility and
        // text remain.
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        if (!negative.isNullOrEmpty()) {
            binding.cancelButton.show()
            binding.cancelButton.text = negative
            binding.cancelButton.isVisible = true
        } else if (showDefaultCancel == false) {
            binding.cancelButton.gone()
        }
        // The confirm button is Large only when the cancel button will be hidden. With Builder
        // defaults (no negative text, showDefaultCancel false), it is Large. After
        // withNegativeText("No"), or with showDefaultCancel true, it is Medium.
        binding.confirmButton.setButtonSize(
            if (!negative.isNullOrEmpty() || showDefaultCancel != false) {
                ChatRoomGameButton.GameButtonSize.Medium
            } else {
                ChatRoomGameButton.GameButtonSize.Large
            }
        )

        val positive = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        val showDefaultPositive = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)

        // Visibility follows the same rule as the cancel button, so with showDefaultConfirm true
        // and no text, the layout's default confirm label stays.
        if (!positive.isNullOrEmpty()) {
            binding.confirmButton.show()
            binding.confirmButton.text = positive
        } else if (showDefaultPositive == false) {
            binding.confirmButton.gone()
        }
        // Both the getBoolean default and the elvis give true, so the buttons dismiss unless false
        // was stored explicitly.
        val isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        // The callback runs before the dismiss. When dismissing after a click is off, the dialog
        // stays open until a callback or the close button dismisses it.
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
     * Runs for every dismissal route: buttons, the close button, cancel by back or outside touch,
     * and programmatic dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * The width is fixed at 305 dp converted to pixels and the height wraps its content. The
     * transparent background lets the layout draw its own shape, and 0.7 dims what lies behind.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(305f.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
        // The cancel flags and listener are applied here, after super, so they follow what
        // newInstance stored.
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog?.setOnCancelListener(onCancelListener)
    }

    /**
     * Bundle keys shared by newInstance and the init methods. A key that differs between writer
     * and reader makes the init methods fall back to their defaults.
     */
    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_TITLE_COLOR = "title_color"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_MESSAGE_IMAGE_URI = "key_message_image_uri"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_HEADER_ICON_RES = "header_icon_res"
        private const val KEY_POSITIVE_TEXT = "positive_text"


        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_HEADER_TITLE = "key_header_title"
        private const val KEY_SHOW_TOP_CLOSE_BTN = "key_show_top_close_btn"

        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"

        /**
         * Only Bundle-compatible values go into arguments. Lambdas, Views and the cancel settings
         * are assigned straight to fields of the new instance before it is returned.
         */
        @JvmStatic
        fun newInstance(
            headerTitle: CharSequence?,
            headerTitleIcon: Int,
            showTopCloseBtn: Boolean,
            title: CharSequence?,
            titleColor: Int,
            customTitleView: View?,
            message: CharSequence?,
            messageGravity: Int,
            messageImageUri: Uri?,
            customMessageView: View?,
            positiveText: CharSequence?,
            positive: (() -> Unit)?,
            showDefaultPositive: Boolean,
            negativeText: CharSequence?,
            negative: (() -> Unit)?,
            showDefaultNegative: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            onCancelListener: DialogInterface.OnCancelListener?,
            isDismissAfterClick: Boolean
        ): ChatRoomGameDialog {
            val bundle = Bundle()
            bundle.putCharSequence(KEY_HEADER_TITLE, headerTitle)
            bundle.putCharSequence(KEY_TITLE, title)
            bundle.putCharSequence(KEY_MESSAGE, message)

            bundle.putInt(KEY_MESSAGE_GRAVITY, messageGravity)
            bundle.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
            bundle.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
            bundle.putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultPositive)
            bundle.putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultNegative)

            bundle.putBoolean(KEY_IS_DISMISS_AFTER_CLICK, isDismissAfterClick)
            bundle.putInt(KEY_HEADER_ICON_RES, headerTitleIcon)
            bundle.putInt(KEY_TITLE_COLOR, titleColor)
            bundle.putBoolean(KEY_SHOW_TOP_CLOSE_BTN, showTopCloseBtn)

            bundle.putParcelable(KEY_MESSAGE_IMAGE_URI, messageImageUri)
            val dialog = ChatRoomGameDialog()
            dialog.onNegative = negative
            dialog.onPositive = positive
            dialog.onDismiss = onDismiss
            dialog.onCancelListener = onCancelListener
            dialog.mCancelable = cancelable
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside
            dialog.customMessageView = customMessageView
            dialog.customTitleView = customTitleView
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Defaults are: close button shown, confirm shown, cancel hidden, not cancelable, dismiss
     * after click. Fields without a with-method keep these defaults; messageGravity and the two
     * custom views are public and can be set directly.
     */
    class Builder {

        private var headerTitle: CharSequence? = null
        private var headerIconRes: Int = 0

        private var showCloseButton: Boolean = true

        private var title: CharSequence? = null

        private var titleColor: Int = 0
        var customTitleView: View? = null
        private var message: CharSequence? = null

        private var messageImageUri: Uri? = null

        var messageGravity = Gravity.CENTER

        var customMessageView: View? = null

        private var positiveText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var showDefaultConfirm: Boolean = true

        private var negativeText: CharSequence? = null
        private var onNegative: (() -> Unit)? = null
        /**
         * With this default and no negative text, the cancel button is gone and the confirm button
         * is Large.
         */
        private var showDefaultCancel: Boolean = false

        private var onDismiss: (() -> Unit)? = null

        private var cancelable: Boolean = false
        private var canceledOnTouchOutside = false
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var dismissAfterClick: Boolean = true

        fun withHeaderTitle(headerTitle: CharSequence): Builder {
            this.headerTitle = headerTitle
            return this
        }

        fun withTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun withCustomTitleView(crossTitleView: View?): Builder {
            this.customTitleView = crossTitleView
            return this
        }

        fun withMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        /**
         * The resource id is turned into a Uri with toResUri so that it can be stored in the
         * Bundle as a Parcelable.
         */
        fun withMessageImageRes(messageImageRes: Int): Builder {
            this.messageImageUri = messageImageRes.toResUri()
            return this
        }

        fun withNegativeText(negativeText: CharSequence): Builder {
            this.negativeText = negativeText
            return this
        }

        fun withOnPositive(onPositive: () -> Unit): Builder {
            this.onPositive = onPositive
            return this
        }

        fun withPositiveText(positiveText: CharSequence): Builder {
            this.positiveText = positiveText
            return this
        }

        fun withShowDefaultCancel(p: Boolean): Builder {
            this.showDefaultCancel = p
            return this
        }

        fun build(): ChatRoomGameDialog {
            return newInstance(
                headerTitle,
                headerIconRes,
                showCloseButton,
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
        }

        /**
         * Does nothing when the manager is null, so callers may pass a possibly-null manager.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager ?: return
            build().show(fragmentManager)
        }

        /**
         * Same as show, but registers the fragment under the given tag.
         */
        fun showWithTag(fragmentManager: FragmentManager?, tag: String) {
            fragmentManager ?: return
            build().show(fragmentManager, tag)
        }
    }
}
