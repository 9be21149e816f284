/*
 * Runs a feedback form: the user picks one of four issue types, writes a description capped at 300
 * characters, attaches up to five images and enters contact text. Submit uploads logs and sends
 * the form through FeedbackViewModel, and the result comes back as a toast. selectedImages is the
 * shared model behind the horizontal photo list. It keeps a plus item (callback = true) at index 0
 * until the fifth image replaces it, and the adapter's listener callbacks add, delete and preview
 * its entries. Every picked file path is also recorded so the files can be deleted in the
 * background on destroy.
 */
package com.lanlatix.alrivio.setting.feedback

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.log.data.UploadLogType
import com.lanlatix.alrivio.log.viewmodel.LogViewModel
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.SettingViewModelFactory
import com.lanlatix.alrivio.setting.data.FeedBackIssueType
import com.lanlatix.alrivio.setting.data.FeedbackPhotoPartlyUploadError
import com.lanlatix.alrivio.setting.stat.FeedbackStatEvent
import com.lanlatix.alrivio.setting.viewmodel.FeedbackViewModel
import databinding.ActivityFeedbackBinding
import decoration.SpaceItemDecoration
import photo.PhotoItem
import media.openImagePreview
import app.settings.Result2 as Resource2
import inject.StatusBarHelper
import toast.ToastUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class FeedbackActivity : BaseActivity(),
    ApplyPhotoAdapter.Listener {

    /**
     * Inflated once on first access, without synchronization, so it must only be touched from the
     * main thread; the text watcher reaches it through the activity.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Defaults to APP_ERROR; initParams may replace it from the routed issueValue, and
     * selectIssueType keeps it and the four type views in step.
     */
    private var selectedIssueType: FeedBackIssueType = FeedBackIssueType.APP_ERROR

    /**
     * Lazy so the registry is read after the activity exists; it only receives results after
     * initComponents adds it to the lifecycle, and onAddPhoto launches it.
     */
    private val selectImageObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {

            override fun onResult(
                source: String,
                uid: Int,
                cid: String?,
                path: String?,
                mediaType: MediaType,
                files: List<MediaInfo>?
            ) {
                // The picker's cid is passed as the local path and its path as the uri, so both
                // must be non-empty for an image to be added.
                addSelectedImage(source, cid, path)
            }
        }
    }
    private val imageAdapter = MultiTypeAdapter()
    /**
     * Holds the plus item plus picked images and is also passed as-is to submitFeedback, so it can
     * include the plus entry when fewer than five images are attached.
     */
    private val selectedImages = mutableListOf<PhotoItem>()
    private val feedbackViewModel: FeedbackViewModel by viewModels { SettingViewModelFactory() }
    private val logViewModel: LogViewModel by viewModels()

    //记录选择的图片路径，用于删除图片文件
    private val selectedImagePaths: MutableList<String> by lazy { mutableListOf() }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.topBar.backCallback = {
            hideKeyboardAndClearFocus()
            finish()
        }
        binding.typeAppError.setOnClickListener {
            selectIssueType(FeedBackIssueType.APP_ERROR)
        }
        binding.typeRecharge.setOnClickListener {
            selectIssueType(FeedBackIssueType.RECHARGE)
        }
        binding.typeSuggestion.setOnClickListener {
            selectIssueType(FeedBackIssueType.SUGGESTION)
        }
        binding.typeAccountAppeal.setOnClickListener {
            selectIssueType(FeedBackIssueType.ACCOUNT_APPEAL)
        }
        // 初始化输入框和字数统计
        binding.etProblemDesc.addTextChangedListener(CharCountWatcher(this))
        // 初始化图片适配器
        imageAdapter.register(PhotoItem::class.java, ApplyPhotoAdapter(this))
        binding.rvPhoto.apply {
            adapter = imageAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(5f, 16f, 16f))
        }
        // 添加初始加号项
        selectedImages.add(PhotoItem(null, null, null, true))
        imageAdapter.setItems(selectedImages)
        imageAdapter.notifyDataSetChanged()
        // 提交按钮
        binding.btnSubmit.setOnClickListener {
            // Log upload is triggered alongside the feedback submission rather than awaited; only
            // the feedback result hides the loading indicator in observeViewModel.
            logViewModel.uploadLog(UploadLogType.ALL)
            showLoading()
            feedbackViewModel.submitFeedback(
                selectedIssueType,
                binding.etProblemDesc.text.toString(),
                selectedImages,
                binding.etContact.text.toString()
            )
            FeedbackStatEvent(CommonEventValue.Action.BTN_CLICK).run {
                btn.value = FeedbackStatEvent.Btn.COMPLETE
                reportAsync()
            }
        }
        // 默认选中APP错误问题
        binding.typeAppError.isSelected = true
    }

    override fun initComponents() {
        super.initComponents()
        lifecycle.addObserver(selectImageObserver)
        // Reapplies the current type so the views and the submit button state match it, for
        // example a RECHARGE value taken from the route.
        selectIssueType(selectedIssueType)
    }

    override fun observeViewModel() {
        feedbackViewModel.feedbackResult().observe(this) {
            hideLoading()
            // Every emitted result hides loading first, so a missing emission would leave the
            // loading indicator showing.
            when (it) {
                is Resource2.Success -> {
                    ToastUtil.show(R.string.setting_toast_feedback_success, 0)
                }

                is Resource2.Failure -> {
                    // A partial photo upload failure gets its own message; any other failure or
                    // non-success state shows the generic send-failed toast.
                    if (it.error is FeedbackPhotoPartlyUploadError) {
                        ToastUtil.show(R.string.setting_photo_partly_upload_fail, 0)
                    } else {
                        ToastUtil.show(R.string.setting_send_feedback_failed, 0)
                    }
                }

                else -> ToastUtil.show(R.string.setting_send_feedback_failed, 0)
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // Injection must run before the mapping below so issueValue holds the routed value rather
        // than its default.
        Router.inject(this) // 路由参数自动注入
        selectedIssueType = issueTypeFromValue(issueValue) // 设置默认选中的类型
    }

    // 问题类型值，在 initParams 中转换为选中的类型
    var issueValue: Int = selectedIssueType.value
        set(value) {
            field = value
        }

    /**
     * Clears all four views first so exactly one stays selected, then rechecks the description
     * length for the submit button.
     */
    private fun selectIssueType(type: FeedBackIssueType) {
        binding.typeAppError.isSelected = false
        binding.typeRecharge.isSelected = false
        binding.typeSuggestion.isSelected = false
        binding.typeAccountAppeal.isSelected = false
        selectedIssueType = type
        updateSubmitEnabled()
        when (type) {
            FeedBackIssueType.APP_ERROR -> {
                binding.typeAppError.isSelected = true
            }

            FeedBackIssueType.RECHARGE -> {
                binding.typeRecharge.isSelected = true
            }

            FeedBackIssueType.SUGGESTION -> {
                binding.typeSuggestion.isSelected = true
            }

            FeedBackIssueType.ACCOUNT_APPEAL -> {
                binding.typeAccountAppeal.isSelected = true
            }
            else -> {

            }
        }
    }

    /**
     * Matches the raw value against each enum's value; null or an unknown number falls back to
     * APP_ERROR, and so does APP_ERROR's own value.
     */
    private fun issueTypeFromValue(typeValue: Int?): FeedBackIssueType {
        return when (typeValue) {
            FeedBackIssueType.RECHARGE.value -> FeedBackIssueType.RECHARGE
            FeedBackIssueType.SUGGESTION.value -> FeedBackIssueType.SUGGESTION
            FeedBackIssueType.ACCOUNT_APPEAL.value -> FeedBackIssueType.ACCOUNT_APPEAL
            else -> FeedBackIssueType.APP_ERROR
        }
    }

    private fun hideKeyboardAndClearFocus() {
        binding.etProblemDesc.clearFocus()
        binding.etContact.clearFocus()
        ClipboardUtil.hideSoftInput(binding.etProblemDesc)
        ClipboardUtil.hideSoftInput(binding.etContact)
    }

    /**
     * Every accepted path is recorded for deletion, even if the image is later removed from the
     * list.
     */
    private fun addSelectedImage(source: String?, localPath: String?, uri: String?) {
        if (localPath.isNullOrEmpty() || uri.isNullOrEmpty()) return
        // 保存路径
        selectedImagePaths.add(localPath)
        val count = selectedImages.size
        // With the plus item at 0 and four images, count is 5. Below that, an image is appended
        // when only the plus item exists, or inserted at 1 otherwise, so the newest sits right
        // after the plus item.
        if (count < 5) {
            //记录添加图片动作
            if (count == 1) {
                selectedImages.add(PhotoItem(null, uri, localPath))
            } else {
                selectedImages.add(1, PhotoItem(null, uri, localPath))
            }
            imageAdapter.notifyDataSetChanged()
        } else if (count == 5) {
            // 列表已满：移除首位的加号项，新图片放在首位
            selectedImages.removeAt(0)
            selectedImages.add(0, PhotoItem(null, uri, localPath))
            imageAdapter.notifyDataSetChanged()
        }
    }

    private fun updateSubmitEnabled() {
        val textLength = binding.etProblemDesc.text.length
        // Submit needs at least five characters; for example, a four-character description keeps
        // the button disabled.
        binding.btnSubmit.isEnabled = textLength >= 5
    }

    // ApplyPhotoAdapter.Listener
    override fun onDeletePhoto(position: Int) {
        //首项不是加号项（callback = true），即列表已满
        val hasCallbackPlaceholder = selectedImages.getOrNull(0)?.let { !it.callback } ?: false
        // The flag is read before removal. A true flag means the list was full, with no plus item
        // at index 0, so removing an image frees a slot and the plus item is restored at 0.
        selectedImages.removeAt(position)
        imageAdapter.notifyItemRemoved(position)
        //列表已满时删除后，在列表首位重新添加加号项
        if (hasCallbackPlaceholder) {
            selectedImages.add(0, PhotoItem(null, null, null, true))
            imageAdapter.notifyItemInserted(0)
        }
    }

    override fun onAddPhoto() {
        selectImageObserver.launch()
    }

    override fun onPhotoClick(position: Int) {
        val avatars: MutableList<String> = mutableListOf()
        selectedImages.forEach { item ->
            if (item.callback) return@forEach
            // Preview sources skip the plus item and prefer the local path, falling back to the
            // uri or an empty string.
            item.localPath?.let { avatars.add(it) } ?: run {
                avatars.add(item.uri ?: "")
            }
        }
        val index = //根据模型实际情况修正当前用户点击时选中图片的索引
            if (selectedImages.first().callback) position - 1 else position
        openImagePreview(this, ArrayList(avatars), index)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Only a press outside the focused field's on-screen bounds hides the keyboard;
                // presses inside it pass through untouched.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // Turning focusability off and touch-mode focusability back on drops the
                    // field's focus while letting a later tap focus it again.
                    v.isFocusable = false
                    v.isFocusableInTouchMode = true
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the press still reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 删除图片
     */
    override fun onDestroy() {
        // Deletion runs on a background executor after the activity is gone and only touches the
        // recorded file paths, not the views.
        super.onDestroy()
        Dispatcher.backgroundExecutor().execute {
            selectedImagePaths.forEach { path ->
                FileUtils.deleteFile(path)
            }
        }
    }

    /**
     * 字符计数
     */
    private class CharCountWatcher(private val activity: FeedbackActivity) : TextWatcher {
        /**
         * A dynamic proxy whose handler returns Unit for every call, so the two callbacks below
         * that forward to it do nothing.
         */
        private val proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Truncating calls setText, which fires afterTextChanged again with exactly 300
            // characters. That second pass takes the else branch, so the recursion stops there.
            val currentLength = if (s.length > 300) {
                activity.binding.etProblemDesc.setText(s.subSequence(0, 300))
                // Moves the cursor to the end of the truncated text so typing continues after the
                // last kept character.
                Selection.setSelection(activity.binding.etProblemDesc.text, 300)
                300
            } else s.length

            // 更新字数显示
            val countText = ResourceUtils.getString(R.string.setting_problem_edit_num, currentLength)
            val spannableString = SpannableStringBuilder(countText)
            // Below the five-character minimum, the first character of the count text is tinted;
            // for example, a three-character description colors index 0 of the formatted count.
            if (currentLength < 5) {
                spannableString.safeSetSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFE1B58)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            activity.binding.tvProblemNum.text = spannableString
            // 更新提交按钮状态
            activity.updateSubmitEnabled()
        }

        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
                return Unit
            }
        }
    }
}
