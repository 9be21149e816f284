/*
 * Builds and shows a configurable confirm/cancel dialog as a DialogFragment. Options that fit in a
 * Bundle travel as fragment arguments; callbacks, the custom message view and the cancel flags are
 * held only as fields on the instance. Builder collects options and hands them to newInstance,
 * which splits them between the arguments and those fields. initViews reads the arguments to fill
 * the header, top images, title, message, buttons and theme colors. initEvent wires the two
 * buttons from onViewCreated, and onStart sizes the window and applies the cancel flags.
 */
package com.lanlatix.alrivio.commonui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import databinding.LayoutCommonDialogBinding
import uriutil.ResourceUris as Drawables
import viewutil.hide
import viewutil.show

open class CommonDialog : BaseDialogFragment(R.layout.layout_common_dialog) {

    /**
     * Views are looked up from the layout passed to the base constructor, so every binding access
     * must happen while the fragment has a view.
     */
    private val binding: LayoutCommonDialogBinding by viewBinding(LayoutCommonDialogBinding::bind)

    /**
     * Runs after any dismissal through onDismiss below: a button click, the top close button, a
     * cancel or a programmatic dismiss.
     */
    var onDismiss: (() -> Unit)? = null
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    /**
     * Passed to the dialog in onStart, so a value set after the dialog has started takes effect on
     * the next start.
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Added to customMessageContainer while the views are set up, so it must be set before the
     * dialog is shown.
     */
    var customMessageView: View? = null

    /**
     * Stays false unless newInstance copies the builder value; it overrides the base getters and
     * is applied to the dialog in onStart.
     */
    private var mCancelable = false
    private var mCanceledOnTouchOutside = false
    /**
     * Overwritten from the arguments in updateThemeColor, so a value set from outside before the
     * views are built does not survive.
     */
    var themeColor = CommonThemeColor.WHITE.value
    /**
     * 0 means use the theme text color; any other value is read as a color resource id, not as a
     * color value.
     */
    private var titleColor = 0
    private var isDismissAfterClick = true
    /**
     * Besides showing the icon, a non-null value makes updateThemeColor pick the half-height
     * background drawables.
     */
    private var headerIconUri: Uri? = null

    /**
     * initHeader and initTitleMessageView must run before updateThemeColor, because they set
     * headerIconUri and titleColor, which choose the background and the title color.
     */
    override fun initViews() {
        initHeader()
        initTitleMessageView()
        // Missing key or missing arguments both fall back to true, so buttons dismiss by default.
        isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        // 设置确定按钮
        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        // Nullable only when arguments are missing; with arguments present an absent key reads as
        // false.
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        // Custom text wins over the flag. With no text and the flag not false, the button keeps
        // the text and visibility the layout gives it.
        when {
            !positiveText.isNullOrEmpty() -> {
                binding.btnPositive.text = positiveText
            }
            showDefaultConfirm == false -> {
                binding.btnPositive.visibility = View.GONE
            }
        }
        // 设置取消按钮
        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        // The negative button is shown only when it has text or the default-cancel flag is true;
        // otherwise it keeps the layout's visibility.
        if (!negativeText.isNullOrEmpty()) {
            binding.btnNegative.text = negativeText
            binding.btnNegative.visibility = View.VISIBLE
        } else if (showDefaultCancel == true) {
            binding.btnNegative.visibility = View.VISIBLE
        }

        updateThemeColor()
    }

    private fun initHeader() {
        headerIconUri = arguments?.getParcelable(KEY_HEADER_ICON_URI)
        headerIconUri?.let {
            binding.ivHeaderIcon.visibility = View.VISIBLE
            binding.ivHeaderIcon.setImageURI(it, true)
        }
        // The close button dismisses without calling onPositive or onNegative, though onDismiss
        // still runs.
        if (arguments?.getBoolean(KEY_SHOW_TOP_CLOSE_BTN) == true) {
            binding.topCloseBtn.show()
            binding.topCloseBtn.setOnClickListener {
                dismissAllowingStateLoss()
            }
        } else {
            binding.topCloseBtn.hide()
        }
    }

    /**
     * Fills whichever TextView is passed in, so it serves both the message view and the title view
     * when a message stands in for a missing title.
     */
    private fun initMessageView(
        messageText: TextView,
        message: CharSequence?,
        messageGravity: Int?
    ) {
        if (!message.isNullOrEmpty()) {
            messageText.text = message
            messageText.visibility = View.VISIBLE
            // Gravity is applied only when non-null, which here means only when arguments exist.
            messageGravity?.let {
                messageText.gravity = it
            }
            // Resets the typeface, which also changes the title view when the message is placed
            // there.
            messageText.typeface = Typeface.DEFAULT
            // LinkMovementMethod makes link spans in the text tappable, and the transparent
            // highlight removes the tint shown while a link is pressed.
            messageText.linksClickable = true
            messageText.highlightColor = Color.TRANSPARENT
            messageText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // When the target is tvTitle, an empty message hides the title view as well, leaving
            // neither text view visible.
            messageText.visibility = View.GONE
        }
    }

    private fun initTitleMessageView() {
        // 0 means no top background; any other value is used as a drawable resource id.
        val topBgRes = arguments?.getInt(KEY_TOP_BG_RES) ?: 0
        if (topBgRes != 0) {
            binding.ivTopBg.visibility = View.VISIBLE
            binding.ivTopBg.setImageResource(topBgRes)
        } else {
            binding.ivTopBg.visibility = View.GONE
        }
        val topImageUri = arguments?.getParcelable<Uri>(KEY_TOP_IMG_URI)
        val topImageWidth = arguments?.getInt(KEY_TOP_IMG_WIDTH) ?: 0
        val topImageHeight = arguments?.getInt(KEY_TOP_IMG_HEIGHT) ?: 0
        if (topImageUri != null) {
            binding.ivTopImg.visibility = View.VISIBLE
            // Width and height are copied into the existing layout params as given, with no
            // conversion, before the image loads.
            binding.ivTopImg.layoutParams = binding.ivTopImg.layoutParams.apply {
                width = topImageWidth
                height = topImageHeight
            }
            binding.ivTopImg.setImageURI(topImageUri, true)
        } else {
            binding.ivTopImg.visibility = View.GONE
        }

        // 设置标题
        val title = arguments?.getCharSequence(KEY_TITLE)
        // 设置message
        val message = arguments?.getCharSequence(KEY_MESSAGE)
        // 设置message的gravity
        val messageGravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        // 标题颜色
        titleColor = arguments?.getInt(KEY_TITLE_COLOR) ?: 0

        // With no title, the message moves into the title view. For example, title null and
        // message "Saved" shows "Saved" in tvTitle and hides tvMessage.
        if (title.isNullOrEmpty()) {
            binding.tvMessage.visibility = View.GONE
            initMessageView(binding.tvTitle, message, messageGravity)
        } else {
            binding.tvTitle.text = title
            initMessageView(binding.tvMessage, message, messageGravity)
        }

        // A View can have only one parent, so adding the same view to a second dialog throws
        // unless it was removed from the first.
        customMessageView?.let {
            binding.customMessageContainer.visibility = View.VISIBLE
            binding.customMessageContainer.addView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners read isDismissAfterClick only when a click happens, so they see the
        // value read from the arguments.
        initEvent()
    }

    override fun onStart() {
        super.onStart()
        // The window width is 80% of the screen width, e.g. 1080 px gives 864; the height wraps
        // the content.
        dialog?.window?.apply {
            val dm = DisplayUtils.screenWidth()
            setLayout((dm * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the drawable set on dialogContainer define the
            // visible shape.
            ColorDrawable(Color.TRANSPARENT).apply {
                setBackgroundDrawable(this)
            }
        }
        // Runs on every start, so flag changes made while the dialog is stopped are applied when
        // it returns.
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog?.setOnCancelListener(onCancelListener)
    }

    private fun initEvent() {
        // The callback runs before dismissal, so it still sees the dialog attached. When
        // isDismissAfterClick is false, the caller must dismiss it.
        binding.btnPositive.setOnClickListener {
            onPositive?.invoke()
            if (isDismissAfterClick) {
                dismissAllowingStateLoss()
            }
        }
        binding.btnNegative.setOnClickListener {
            onNegative?.invoke()
            if (isDismissAfterClick) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun show(manager: FragmentManager) {
        // Uses the fixed TAG, so callers that need separate tags should use the two-argument show.
        show(manager, TAG)
    }

    override fun getCancelable(): Boolean = mCancelable
    override fun getCanceledOnTouchOutside(): Boolean = mCanceledOnTouchOutside
    /**
     * True only while the fragment is added, not detached and holding a dialog.
     */
    private fun isDialogAlive(): Boolean {
        return isAdded && !isDetached && dialog != null
    }

    /**
     * Reports false when no dialog has been created yet.
     */
    override fun isShowing() = dialog?.isShowing ?: false

    private fun updateThemeColor() {
        // A missing key falls back to WHITE. Any value other than GREEN gets the white styling.
        themeColor = arguments?.getInt(KEY_THEME_COLOR) ?: CommonThemeColor.WHITE.value
        val textColor: Int
        // The background depends on theme and header icon: GREEN with no icon gives
        // commonui_dialog_green_bg, GREEN with an icon gives the half green variant, and likewise
        // for the other theme.
        val dialogBg = if (themeColor == CommonThemeColor.GREEN.value) {
            textColor = ResourceUtil.getColor(R.color.white)
            if (headerIconUri == null) ResourceUtil.getDrawable(R.drawable.commonui_dialog_green_bg) else ResourceUtil.getDrawable(R.drawable.commonui_dialog_half_green_bg)
        } else {
            textColor = ResourceUtil.getColor(R.color.color_222222)
            if (headerIconUri == null) ResourceUtil.getDrawable(R.drawable.commonui_dialog_bg) else ResourceUtil.getDrawable(R.drawable.commonui_dialog_half_bg)
        }

        binding.btnPositive.applyTheme(themeColor)
        binding.btnNegative.applyTheme(themeColor)
        binding.dialogContainer.background = dialogBg
        // A non-zero titleColor is resolved through ResourceUtil.getColor, so it must be a color
        // resource id.
        if (titleColor != 0) {
            binding.tvTitle.setTextColor(ResourceUtil.getColor(titleColor))
        } else {
            binding.tvTitle.setTextColor(textColor)
        }
        // The message view always gets the theme text color; titleColor does not affect it.
        binding.tvMessage.setTextColor(textColor)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first so the fragment's own dismiss handling completes before the caller's
        // callback.
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"
        private const val KEY_THEME_COLOR = "theme_color"
        private const val KEY_TITLE_COLOR = "title_color"
        private const val KEY_HEADER_ICON_URI = "header_icon_uri"
        private const val KEY_TOP_BG_RES = "top_bg_res"
        private const val KEY_TOP_IMG_URI = "top_img_uri"
        private const val KEY_TOP_IMG_WIDTH = "top_img_width"
        private const val KEY_TOP_IMG_HEIGHT = "top_img_height"
        private const val KEY_SHOW_TOP_CLOSE_BTN = "key_show_top_close_btn"
        private const val TAG = "CommonDialog"

        /**
         * Puts every text, flag, color and Uri into the arguments, then sets lambdas, cancel flags
         * and the custom view directly on the instance, since those are not stored in the Bundle.
         */
        @JvmStatic
        fun newInstance(
            headerIconUri: Uri?,
            title: CharSequence?,
            message: CharSequence?,
            messageGravity: Int,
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
            isDismissAfterClick: Boolean,
            themeColor: Int,
            titleColor: Int, customMessageView: View?,
            topBgRes: Int,
            topImageUri: Uri?,
            topImageWidth: Int,
            topImageHeight: Int,
            showTopCloseBtn: Boolean,
        ): CommonDialog {
            val bundle = Bundle().apply {
                putCharSequence(KEY_TITLE, title)
                putCharSequence(KEY_MESSAGE, message)
                putInt(KEY_MESSAGE_GRAVITY, messageGravity)
                putCharSequence(KEY_POSITIVE_TEXT, positiveText)
                putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
                putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
                putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
                putBoolean(KEY_IS_DISMISS_AFTER_CLICK, isDismissAfterClick)
                putInt(KEY_THEME_COLOR, themeColor)
                putParcelable(KEY_HEADER_ICON_URI, headerIconUri)
                putInt(KEY_TITLE_COLOR, titleColor)
                putInt(KEY_TOP_BG_RES, topBgRes)
                putParcelable(KEY_TOP_IMG_URI, topImageUri)
                putInt(KEY_TOP_IMG_WIDTH, topImageWidth)
                putInt(KEY_TOP_IMG_HEIGHT, topImageHeight)
                putBoolean(KEY_SHOW_TOP_CLOSE_BTN, showTopCloseBtn)
            }
            // Arguments are attached last, after the field assignments, and before the fragment is
            // returned to be shown.
            val dialog = CommonDialog()
            dialog.onNegative = onNegative
            dialog.onPositive = onPositive
            dialog.onDismiss = onDismiss
            dialog.onCancelListener = onCancelListener
            dialog.mCancelable = cancelable
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside
            dialog.customMessageView = customMessageView
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * The defaults give a centered message, a visible confirm button, a hidden cancel button, a
     * non-cancelable dialog, dismissal on click and the white theme.
     */
    class Builder {
        private var headerIconUri: Uri? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var topBgRes: Int = 0
        private var topImageUri: Uri? = null
        private var topImageWidth: Int = 0
        private var topImageHeight: Int = 0
        private var messageGravity: Int = Gravity.CENTER
        private var positiveText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var negativeText: CharSequence? = null
        private var onNegative: (() -> Unit)? = null
        private var onDismiss: (() -> Unit)? = null
        private var showDefaultConfirm: Boolean = true
        private var showDefaultCancel: Boolean = false
        private var cancelable: Boolean = false
        private var canceledOnTouchOutside: Boolean = false
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var dismissAfterClick: Boolean = true
        private var themeColor: Int = CommonThemeColor.WHITE.value
        private var titleColor: Int = 0
        private var customMessageView: View? = null
        private var showTopCloseBtn: Boolean = false
        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setShowTopCloseBtn(showTopCloseBtn: Boolean): Builder {
            this.showTopCloseBtn = showTopCloseBtn
            return this
        }

        fun setTopBgRes(resId: Int): Builder {
            this.topBgRes = resId
            return this
        }

        /**
         * The width and height go straight into the top image's layout params when the dialog
         * builds its views.
         */
        fun setTopImageUrl(url: String, width: Int, height: Int): Builder {
            this.topImageUri = Drawables.fromUrl(url)
            this.topImageWidth = width
            this.topImageHeight = height
            return this
        }

        fun setTopImageResource(resId: Int): Builder {
            this.topImageUri = Drawables.fromResId(resId)
            return this
        }

        fun setMessageGravity(messageGravity: Int): Builder {
            this.messageGravity = messageGravity
            return this
        }

        fun setPositiveText(text: CharSequence): Builder {
            this.positiveText = text
            return this
        }

        fun setOnPositive(onPositive: (() -> Unit)): Builder {
            this.onPositive = onPositive
            return this
        }

        fun setNegativeText(text: CharSequence): Builder {
            this.negativeText = text
            return this
        }

        fun setOnNegative(onNegative: (() -> Unit)): Builder {
            this.onNegative = onNegative
            return this
        }

        fun setOnDismiss(onDismiss: (() -> Unit)): Builder {
            this.onDismiss = onDismiss
            return this
        }

        fun setShowDefaultCancel(showDefaultCancel: Boolean): Builder {
            this.showDefaultCancel = showDefaultCancel
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setDismissAfterClick(dismissAfterClick: Boolean): Builder {
            this.dismissAfterClick = dismissAfterClick
            return this
        }

        fun setThemeColor(themeColor: Int): Builder {
            this.themeColor = themeColor
            return this
        }

        /**
         * Expects a color resource id; updateThemeColor resolves it. Passing 0 keeps the theme
         * text color.
         */
        fun setTitleColor(@ColorRes color: Int): Builder {
            this.titleColor = color
            return this
        }

        fun setCustomMessageView(customMessageView: View): Builder {
            this.customMessageView = customMessageView
            return this
        }

        /**
         * A header icon also switches the dialog to the half-height background variant in
         * updateThemeColor.
         */
        fun setHeaderIconUrl(url: String) = apply {
            headerIconUri = Drawables.fromUrl(url)
        }

        /**
         * A null manager logs at info level and returns without creating a dialog.
         */
        fun show(fragmentManager: FragmentManager?) {
            if (fragmentManager == null) {
                Log.i(TAG, "fragment manager is null, show dialog failed")
                return
            }
            // Each call creates a new dialog from the builder's current values, so one builder can
            // show several dialogs.
            val dialog = CommonDialog.newInstance(
                headerIconUri,
                title,
                message,
                messageGravity,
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
                dismissAfterClick,
                themeColor,
                titleColor,
                customMessageView,
                topBgRes,
                topImageUri,
                topImageWidth,
                topImageHeight,
                showTopCloseBtn,
            )
            dialog.show(fragmentManager)
        }

        /**
         * Returns the dialog without showing it; the caller chooses the manager and tag.
         */
        fun build(): CommonDialog {
            return CommonDialog.newInstance(
                headerIconUri,
                title,
                message,
                messageGravity,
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
                dismissAfterClick,
                themeColor,
                titleColor,
                customMessageView,
                topBgRes,
                topImageUri,
                topImageWidth,
                topImageHeight,
                showTopCloseBtn
            )
        }

        /**
         * 显示公共对话框
         * @param fragmentManager FragmentManager 管理器
         * @param tag String Fragment Tag
         */
        fun show(fragmentManager: FragmentManager?, tag: String) {
            // Unlike the one-argument show, a null manager returns here without logging.
            if (fragmentManager == null) {
                return
            }
            val dialog = CommonDialog.newInstance(
                headerIconUri,
                title,
                message,
                messageGravity,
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
                dismissAfterClick,
                themeColor,
                titleColor,
                customMessageView,
                topBgRes,
                topImageUri,
                topImageWidth,
                topImageHeight,
                showTopCloseBtn
            )
            // Uses the caller's tag instead of the fixed TAG.
            dialog.show(fragmentManager, tag)
        }
    }
}
