/*
 * Builds and shows a configurable modal dialog fragment with an optional header icon, top image
 * and top background, a title and message, a custom content view, up to two buttons and a top
 * close button. CommonDialogBuilder collects the settings with defaults, and newInstance splits
 * them: plain values go into the arguments Bundle, while callbacks, cancel flags and the custom
 * view are assigned directly onto the fragment instance. initViews reads the Bundle back to lay
 * out the header, the title and message, the buttons and the theme. onViewCreated wires the button
 * clicks, and onStart sizes the window and pushes the cancel settings onto the platform dialog.
 */
package com.lanlatix.frame.commonui.widget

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
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import uriutil.ResourceUris
import databinding.LayoutCommonDialogBinding
import viewutil.hide
import viewutil.show

/**
 * Create instances through newInstance or CommonDialogBuilder so that the arguments Bundle and the
 * instance fields are both filled.
 */
class CommonDialog : BaseDialogFragment(R.layout.layout_common_dialog) {

    private val binding by viewBindings(LayoutCommonDialogBinding::bind)

    /**
     * Click callbacks run from the listeners set in initEvent, before any automatic dismissal;
     * onDismiss runs from the onDismiss override.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Both flags default to false, so a dialog built without setCancelable can't be closed by back
     * or by an outside touch. Only newInstance sets them, and onStart applies them to the dialog.
     */
    private var mCancelable: Boolean = false
    private var mCanceledOnTouchOutside: Boolean = false
    var onCancelListener: DialogInterface.OnCancelListener? = null
    /**
     * Replaced in initViews by the Bundle value, which falls back to true when the key is absent.
     */
    private var isDismissAfterClick: Boolean = true
    /**
     * updateThemeColor overwrites this from the arguments, so only the value passed to newInstance
     * reaches the views.
     */
    var themeColor: Int = CommonThemeColor.WHITE.value
    /**
     * Added to customMessageContainer in initTitleMessageView; the view must have no parent yet,
     * because ViewGroup.addView rejects a child that is already attached elsewhere.
     */
    var customMessageView: View? = null

    // 对话框首位图片Uri
    private var headerIconUri: Uri? = null

    // 标题文字颜色,整型resource
    private var titleColor: Int = 0

    /**
     * Report the flags newInstance stored, rather than the framework's own cancelable state.
     */
    override fun getCancelable(): Boolean = mCancelable
    override fun getCanceledOnTouchOutside(): Boolean = mCanceledOnTouchOutside

    /**
     * Each button runs its callback first and then dismisses, allowing state loss, when
     * isDismissAfterClick is true. When it is false the dialog stays open, and the callback has to
     * close it.
     */
    private fun initEvent() {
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

    /**
     * Also stores headerIconUri for updateThemeColor, which picks the half-height background when
     * an icon is present, so this must run before the theme is applied.
     */
    private fun initHeader() {
        headerIconUri = arguments?.getParcelable(KEY_HEADER_ICON_URI)
        headerIconUri?.let {
            binding.ivHeaderIcon.visibility = View.VISIBLE
            binding.ivHeaderIcon.setImageURI(it, true)
        }
        // The close button dismisses without calling onNegative, but onDismiss still fires through
        // the onDismiss override.
        if (arguments?.getBoolean(KEY_SHOW_TOP_CLOSE_BTN) == true) {
            binding.topCloseBtn.show()
            binding.topCloseBtn.setOnClickListener { dismissAllowingStateLoss() }
        } else {
            binding.topCloseBtn.hide()
        }
    }

    /**
     * A null or empty msg hides the target view. Otherwise the text is shown with link movement
     * enabled, so ClickableSpans in a spanned message respond to taps, and a transparent highlight
     * suppresses the tap highlight. Gravity is applied only when it is non-null.
     */
    private fun initMessageView(tvMessage: TextView, msg: CharSequence?, gravity: Int?) {
        if (msg.isNullOrEmpty()) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.text = msg
            tvMessage.visibility = View.VISIBLE
            gravity?.let { tvMessage.gravity = it }
            tvMessage.typeface = Typeface.DEFAULT
            tvMessage.linksClickable = true
            tvMessage.highlightColor = Color.TRANSPARENT
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun initTitleMessageView() {
        // 0 means no top background; newInstance stores the builder's default of 0 when none is
        // set.
        val topBgRes = arguments?.getInt(KEY_TOP_BG_RES) ?: 0
        if (topBgRes != 0) {
            binding.ivTopBg.visibility = View.VISIBLE
            binding.ivTopBg.setImageResource(topBgRes)
        } else {
            binding.ivTopBg.visibility = View.GONE
        }

        // set top image
        val topImgUri = arguments?.getParcelable<Uri>(KEY_TOP_IMG_URI)
        // The width and height are raw pixel sizes for the layout params; getInt gives 0 for a
        // missing key.
        val topImgWidth = arguments?.getInt(KEY_TOP_IMG_WIDTH) ?: 0
        val topImgHeight = arguments?.getInt(KEY_TOP_IMG_HEIGHT) ?: 0
        if (topImgUri != null) {
            binding.ivTopImg.visibility = View.VISIBLE
            // The params are set back on the view so it requests a new layout; changing the object
            // in place would not trigger one.
            binding.ivTopImg.layoutParams.also {
                it.width = topImgWidth
                it.height = topImgHeight
            }.also { binding.ivTopImg.layoutParams = it }
            binding.ivTopImg.setImageURI(topImgUri, true)
        } else {
            binding.ivTopImg.visibility = View.GONE
        }

        val title = arguments?.getCharSequence(KEY_TITLE)
        val msg = arguments?.getCharSequence(KEY_MESSAGE)
        // getInt returns 0 for a missing key, so msgGravity is null only when arguments is null;
        // the builder always stores Gravity.CENTER or the chosen gravity.
        val msgGravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        titleColor = arguments?.getInt(KEY_TITLE_COLOR) ?: 0
        // With no title, the message moves into the title slot: title null and message "Saved"
        // gives tvTitle "Saved" with the message gravity, and tvMessage hidden. When both are
        // empty, tvTitle is hidden too.
        if (title.isNullOrEmpty()) {
            binding.tvMessage.visibility = View.GONE
            initMessageView(binding.tvTitle, msg, msgGravity)
        } else {
            binding.tvTitle.text = title
            initMessageView(binding.tvMessage, msg, msgGravity)
        }

        // The custom view is shown in addition to any message text, not in place of it.
        customMessageView?.let {
            binding.customMessageContainer.visibility = View.VISIBLE
            binding.customMessageContainer.addView(it)
        }
    }

    /**
     * True only while the fragment is attached and not detached and its Dialog exists.
     */
    private fun isDialogAlive(): Boolean = isAdded && !isDetached && dialog != null

    /**
     * Must run after initHeader and initTitleMessageView, since it reads headerIconUri and
     * titleColor. For example, GREEN gives white text and a green background, or the half-green
     * one when there is a header icon. Any other value gives color_222222 text and the default
     * background.
     */
    private fun updateThemeColor() {
        // 字号颜色取值
        themeColor = arguments?.getInt(KEY_THEME_COLOR) ?: CommonThemeColor.WHITE.value
        val textColor = if (themeColor == CommonThemeColor.GREEN.value) {
            R.color.white
        } else {
            R.color.color_222222
        }
        val textColorCode = ResourceUtils.getColor(textColor)
        // 背景资源取值
        val bgRes = if (themeColor == CommonThemeColor.GREEN.value) {
            if (headerIconUri == null) {
                ResourceUtils.getDrawable(R.drawable.commonui_dialog_green_bg)
            } else {
                ResourceUtils.getDrawable(R.drawable.commonui_dialog_half_green_bg)
            }
        } else {
            if (headerIconUri == null) {
                ResourceUtils.getDrawable(R.drawable.commonui_dialog_bg)
            } else {
                ResourceUtils.getDrawable(R.drawable.commonui_dialog_half_bg)
            }
        }

        // 按钮颜色更新
        binding.btnPositive.applyTheme(themeColor)
        binding.btnNegative.applyTheme(themeColor)
        // 背景更新
        binding.dialogContainer.background = bgRes
        // 文字颜色更新
        if (titleColor != 0) {
            // titleColor is a color resource id resolved through ResourceUtils; 0 means the title
            // follows the theme text color.
            binding.tvTitle.setTextColor(ResourceUtils.getColor(titleColor))
        } else {
            binding.tvTitle.setTextColor(textColorCode)
        }
        binding.tvMessage.setTextColor(textColorCode)
    }

    /**
     * The header comes before the theme update, because the background choice depends on
     * headerIconUri. The theme goes last so that text colors apply to views that are already
     * populated.
     */
    override fun initViews() {
        initHeader()
        initTitleMessageView()

        // A missing key falls back to true, matching the field default.
        isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true

        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        // The positive button is hidden only when there is no text and showDefaultConfirm is
        // explicitly false; otherwise it keeps the layout's label. The builder always passes true
        // here.
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        if (positiveText.isNullOrEmpty()) {
            if (showDefaultConfirm == false) {
                binding.btnPositive.visibility = View.GONE
            }
        } else {
            binding.btnPositive.text = positiveText
        }
        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        // This code only ever makes the negative button visible. With no text and
        // showDefaultCancel false, its visibility is whatever the layout defines.
        if (negativeText.isNullOrEmpty()) {
            if (showDefaultCancel == true) {
                binding.btnNegative.visibility = View.VISIBLE
            }
        } else {
            binding.btnNegative.text = negativeText
            binding.btnNegative.visibility = View.VISIBLE
        }

        updateThemeColor()
    }

    /**
     * False before the Dialog is created and after it is gone.
     */
    override fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * Fires on every dismissal path: buttons, the top close button and cancellation. It runs after
     * the base handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Width is 80% of the screen, so 1080 px gives 864 px, and height wraps the content. The
        // transparent window background leaves dialogContainer's drawable as the visible shape.
        dialog?.window?.let { window ->
            window.setLayout((ScreenUtil.getScreenWidth() * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Reapplied on each start so the flags hold on the platform dialog. onCancelListener runs
        // only on cancellation by back or an outside touch, not on button dismissal.
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog?.setOnCancelListener(onCancelListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once the view exists, since binding needs the created view.
        initEvent()
    }

    override fun show(manager: FragmentManager) {
        // Every dialog shown this way shares the fixed TAG.
        show(manager, TAG)
    }

    /**
     * Defaults are a centered message, the positive button shown, the negative hidden, not
     * cancelable, dismiss after click and a white theme. Setters return this for chaining, and
     * build hands every value to newInstance.
     */
    class CommonDialogBuilder {
        private var headerIconUri: Uri? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var messageGravity: Int = Gravity.CENTER

        private var positiveText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var negativeText: CharSequence? = null
        private var onNegative: (() -> Unit)? = null

        private var showDefaultConfirm = true
        private var showDefaultCancel = false

        private var cancelable = false
        private var onDismiss: (() -> Unit)? = null

        private var canceledOnTouchOutside: Boolean = false
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var dismissAfterClick: Boolean = true
        private var themeColor: Int = CommonThemeColor.WHITE.value
        private var titleColor: Int = 0
        private var customMessageView: View? = null

        private var topBgRes: Int = 0
        private var topImageUri: Uri? = null
        private var topImageWidth = 0
        private var topImageHeight = 0
        private var showTopCloseBtn: Boolean = false

        /**
         * The string is converted by ResourceUris.fromUrl without checking it here.
         */
        fun setHeaderIconUrl(url: String): CommonDialogBuilder {
            this.headerIconUri = ResourceUris.fromUrl(url)
            return this
        }

        fun setTitle(title: CharSequence): CommonDialogBuilder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence): CommonDialogBuilder {
            this.message = message
            return this
        }

        fun setTitleColor(color: Int): CommonDialogBuilder {
            this.titleColor = color
            return this
        }

        /**
         * width and height are pixel sizes written straight into the image's layout params.
         */
        fun setTopImageUrl(url: String, width: Int, height: Int): CommonDialogBuilder {
            this.topImageUri = ResourceUris.fromUrl(url)
            topImageWidth = width
            topImageHeight = height
            return this
        }

        /**
         * Keeps the width and height from any earlier setTopImageUrl call, otherwise 0.
         */
        fun setTopImageRes(resid: Int): CommonDialogBuilder {
            this.topImageUri = ResourceUris.fromResId(resid)
            return this
        }

        fun setTopBgRes(topBgRes: Int): CommonDialogBuilder {
            this.topBgRes = topBgRes
            return this
        }

        fun setMessageGravity(gravity: Int): CommonDialogBuilder {
            messageGravity = gravity
            return this
        }

        fun setPositiveText(positiveText: CharSequence): CommonDialogBuilder {
            this.positiveText = positiveText
            return this
        }

        fun setOnPositive(onPositive: () -> Unit): CommonDialogBuilder {
            this.onPositive = onPositive
            return this
        }

        fun setNegativeText(negativeText: CharSequence): CommonDialogBuilder {
            this.negativeText = negativeText
            return this
        }

        fun setOnNegative(onNegative: () -> Unit): CommonDialogBuilder {
            this.onNegative = onNegative
            return this
        }

        fun setCancelable(cancelable: Boolean): CommonDialogBuilder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): CommonDialogBuilder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setDismissAfterClick(dismiss: Boolean): CommonDialogBuilder {
            this.dismissAfterClick = dismiss
            return this
        }

        fun setThemeColor(color: Int): CommonDialogBuilder {
            this.themeColor = color
            return this
        }

        /**
         * The view is held on the fragment instance, not in the Bundle, and is appended below the
         * message.
         */
        fun setCustomMessageView2(customView: View): CommonDialogBuilder {
            this.customMessageView = customView
            return this
        }

        fun setOnDismiss(onDismiss: () -> Unit): CommonDialogBuilder {
            this.onDismiss = onDismiss
            return this
        }

        fun setShowDefaultCancel(showDefaultCancel: Boolean): CommonDialogBuilder {
            this.showDefaultCancel = showDefaultCancel
            return this
        }

        fun setShowTopCloseBtn(showTopCloseBtn: Boolean): CommonDialogBuilder {
            this.showTopCloseBtn = showTopCloseBtn
            return this
        }

        fun build(): CommonDialog {
            val dialog = newInstance(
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
            return dialog
        }

        /**
         * Each call builds a new dialog. A null manager only logs and shows nothing.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                val dialog = build()
                dialog.show(it)
            } ?: Log.i(TAG, "fragment manager is null, show dialog failed")
        }

        /**
         * Unlike the overload above, a null manager returns silently, without logging.
         */
        fun show(fragmentManager: FragmentManager?, tag: String) {
            fragmentManager?.let {
                build()
                    .show(it, tag)
            }
        }
    }

    companion object {

        /**
         * Each key pairs a put in newInstance with a read in the init methods; renaming only one
         * side makes the read fall back to its default.
         */
        private const val KEY_HEADER_ICON_URI = "header_icon_uri"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"
        private const val KEY_TOP_IMG_URI = "top_img_uri"
        private const val KEY_TOP_IMG_WIDTH = "top_img_width"
        private const val KEY_TOP_IMG_HEIGHT = "top_img_height"
        private const val KEY_TOP_BG_RES = "top_bg_res"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_THEME_COLOR = "theme_color"
        private const val KEY_TITLE_COLOR = "title_color"
        // 是否显示右上角的关闭按钮
        private const val KEY_SHOW_TOP_CLOSE_BTN = "key_show_top_close_btn"
        private const val TAG = "CommonDialog"

        /**
         * Values a Bundle can hold go into the arguments. Callbacks, the cancel flags,
         * onCancelListener and the custom view are assigned as fields instead.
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
            dismissAfterClick: Boolean,
            themeColor: Int,
            titleColor: Int,
            customMessageView: View?,
            topBgRes: Int,
            topImageUri: Uri?,
            topImageWidth: Int,
            topImageHeight: Int,
            showTopCloseBtn: Boolean
        ): CommonDialog {
            val bundle = Bundle()
            bundle.putCharSequence(KEY_TITLE, title)
            bundle.putCharSequence(KEY_MESSAGE, message)
            bundle.putInt(KEY_MESSAGE_GRAVITY, messageGravity)
            bundle.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
            bundle.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
            bundle.putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
            bundle.putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
            bundle.putBoolean(KEY_IS_DISMISS_AFTER_CLICK, dismissAfterClick)
            bundle.putInt(KEY_THEME_COLOR, themeColor)
            bundle.putParcelable(KEY_HEADER_ICON_URI, headerIconUri)
            bundle.putInt(KEY_TITLE_COLOR, titleColor)
            bundle.putInt(KEY_TOP_BG_RES, topBgRes)
            bundle.putParcelable(KEY_TOP_IMG_URI, topImageUri)
            bundle.putInt(KEY_TOP_IMG_WIDTH, topImageWidth)
            bundle.putInt(KEY_TOP_IMG_HEIGHT, topImageHeight)
            bundle.putBoolean(KEY_SHOW_TOP_CLOSE_BTN, showTopCloseBtn)
            // These members are set directly on the instance and never pass through the arguments
            // Bundle.
            val fragment = CommonDialog()
            fragment.onNegative = onNegative
            fragment.onPositive = onPositive
            fragment.onDismiss = onDismiss
            fragment.onCancelListener = onCancelListener
            fragment.mCancelable = cancelable
            fragment.mCanceledOnTouchOutside = canceledOnTouchOutside
            fragment.customMessageView = customMessageView
            fragment.arguments = bundle
            return fragment
        }
    }
}
