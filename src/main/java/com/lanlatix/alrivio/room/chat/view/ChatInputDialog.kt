/*
 * A bottom dialog for composing room chat messages, with text that can hold @-mention spans, an
 * emotion panel that swaps with the soft keyboard, and image picking. loadData restores the draft
 * kept by the chat message manager and appends a mention built from the arguments, while onDismiss
 * writes the current text back as the draft and clears the field. doSendMessage packs the text and
 * span offsets into a message, and the send-result observer in observeViewModel clears the field
 * and dismisses on success. Picked images pass checkImageSize, then onImageSelectResult processes
 * non-GIFs before upload. The showEmotionKeyboard flag is shared by the panel toggles, the icon
 * and the image-cancel path.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.text.DataBindingSpanHelper
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.processor.ImageProcessor
import com.lanlatix.frame.imageselect.processor.ImageProcessorViewModel
import com.lanlatix.alrivio.imageselect.processor.ScaleProcessor as ImageResizer
import com.lanlatix.frame.imageselect.processor.QualityCompressor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.postUiDelayed
import com.lanlatix.frame.util.removeUiCallback
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import com.lanlatix.alrivio.room.chat.stat.InputBoxStatEvent
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.SendEmotionScene
import com.lanlatix.alrivio.stat.MessageSendStatEvent
import app.span.AtUserDataBindingSpan as ClickableSpanItem
import java.io.File
import toast.ToastUtil
import app.log2.Logger2 as Logger
import message.ChatMessage
import message.TextMessage
import app.settings.Result2 as Resource
import common.fastLazy
import inject.InputMethodUtils
import viewutil.hide
import app.ui.util.isGif
import viewutil.show

class ChatInputDialog : KeyboardBottomDialogFragment(R.layout.dialog_chat_message_input) {

    override val fgTag: String = TAG

    internal val binding by viewBinding(ChatInputDialogBindingClosure2)

    internal val chatMessageViewModel by viewModels<ChatMessageViewModel>(
        factoryProducer = ChatInputDialogChatMessageViewModelClosure2
    )
    private val imageProgressViewModel by viewModels<ImageProcessorViewModel>(
        factoryProducer = ChatInputDialogImageProgressViewModelClosure2
    )
    private val userRegionConfigViewModel by fastLazy {
        ProfileManager.getUserRegionConfigViewModel(this)
    }

    /**
     * True while the emotion panel is the chosen input; updateKeyboardIcon reads it, and
     * onImageSelectResult reads it to decide whether to reopen the soft keyboard after a cancel.
     */
    private var showEmotionKeyboard: Boolean = false
    /**
     * Zero turns off the GIF size check in checkImageSize.
     */
    internal var gifLimit: Int = 0    // 单位KB
    /**
     * Zero turns off the GIF level check in checkImageSize.
     */
    internal var gifLevel: Int = 0
    /**
     * Zero means no mention; loadData sets it from the "extra_at_uid" argument.
     */
    var atUid: Long = 0L
    var atName: String? = null

    /**
     * Lazy because requireActivity only works once the fragment is attached; onViewCreated adds it
     * to the view lifecycle.
     */
    internal val selectImageObserver: SelectImageLifecycleObserver by lazy {
        ChatInputDialogSelectImageObserverClosure2x1(this, requireActivity().activityResultRegistry)
    }

    /**
     * Posted with a 50 ms delay by showEmotionKeyboard and removed in onDestroy; the null-view
     * check covers a run after the view is gone.
     */
    private val showEmotionPanelRunnable = Runnable {
        if (view == null) {
            return@Runnable
        }
        binding.fvBottom.show()
        // The tag lookup keeps one panel across repeated toggles; if the router returns null, only
        // the empty container is shown.
        if (childFragmentManager.findFragmentByTag("RoomEmotionPanel") == null) {
            val fragment = Router.getFragment("/room/room_emotion") as BaseDialogFragment?
            if (fragment != null) {
                val bundle = Bundle().apply {
                    putBoolean("extra_is_embed", true)
                    putInt("extra_scene", SendEmotionScene.ROOM_CHAT.scene)
                }
                fragment.arguments = bundle
                childFragmentManager.beginTransaction().replace(R.id.fv_bottom, fragment, "RoomEmotionPanel").commit()
            }
        }
    }

    /**
     * Only GIFs are gated, first by user level, then by size. With gifLevel 10 and a level of 7, a
     * toast is shown and nothing is sent. A missing user info counts as level 0.
     */
    internal fun checkImageSize(imagePath: String, recordId: String) {
        if (imagePath.isGif()) {
            // 检查等级
            if (gifLevel > 0) {
                val userLevel = ProfileManager.getMyUserInfo()?.level ?: 0
                if (userLevel < gifLevel) {
                    ToastUtil.showToast(ResourceUtils.getString(R.string.room_chat_gif_level, gifLevel))
                    return
                }
            }
            if (gifLimit != 0 && FileUtils.getFileSize(File(imagePath)) > gifLimit) {
                // Integer division: 2048 shows "2M", 1500 shows "1M", and 1024 stays "1024KB"
                // because the test is strictly greater.
                val limit = if (gifLimit > 1024) {
                    "${gifLimit / 1024}M"
                } else {
                    "${gifLimit}KB"
                }
                ToastUtil.showToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_size_limited, limit))
                return
            }
            onImageSelectResult(imagePath, recordId)
        } else {
            onImageSelectResult(imagePath, recordId)
        }
    }

    /**
     * Runs on a background executor and skips the original path, so only files made during
     * processing are deleted.
     */
    internal fun deleteProcessedImage(originPath: String, imageList: List<String>) {
        Dispatcher.getExecutor().execute {
            imageList.forEach {
                if (originPath != it) {
                    FileUtils.deleteFile(it)
                }
            }
        }
    }

    private fun doSendMessage() {
        val text = binding.editText.text.toString()
        if (text.isEmpty()) {
            ToastUtil.showToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        if (LevelManager.showBreakInvisibleDialog()) { return }
        val textMessage = TextMessage(text)
        // If the text is not a SpannableStringBuilder, the message is sent without spans.
        val editable = binding.editText.text as? SpannableStringBuilder
        val spans = binding.editText.text?.getSpans(0, text.length, ClickableSpanItem::class.java)
        if (editable != null && !spans.isNullOrEmpty()) {
            val atSpans = ArrayList<ClickableSpanItem>()
            spans.forEach {
                val start = editable.getSpanStart(it)
                val end = editable.getSpanEnd(it)
                // A span reports -1 when it is no longer attached, so it is dropped. Kept spans
                // are updated in place with their current offsets before setSpans.
                if (start != -1 && end != -1) {
                    it.start = start
                    it.end = end
                    atSpans.add(it)
                }
            }
            textMessage.setSpans(atSpans)
        }
        // Blocks double sends until the LiveData from sendChatMessage emits, then re-enables on
        // any result; success and failure are handled in observeViewModel.
        binding.btnSend.isEnabled = false
        val chatMessage = ChatMessage.create(MessageType.TEXT, textMessage)
        chatMessageViewModel.sendChatMessage(chatMessage).observe(viewLifecycleOwner) {
            binding.btnSend.isEnabled = true
        }
    }

    /**
     * A null or empty path or record id is treated as a cancelled pick, and the soft keyboard
     * comes back unless the emotion panel is active.
     */
    private fun onImageSelectResult(path: String?, recordId: String?) {
        if (!isFragmentActive()) { return }
        if (path.isNullOrEmpty() || recordId.isNullOrEmpty()) {
            if (!showEmotionKeyboard) {
                InputMethodUtils.showSoftInput(binding.editText, 0)
            }
            return
        }
        val isGif = path.isGif()
        // GIFs get an empty processor list, so they upload unchanged; other images pass through
        // ImageResizer and then QualityCompressor.
        val processors = ArrayList<ImageProcessor>().apply {
            if (!isGif) {
                addAll(arrayOf(ImageResizer(750, 1334), QualityCompressor(500, 50)))
            }
        }
        showLoading()
        // The processed path is uploaded, and the closure receives the original path and isGif as
        // well as the result.
        imageProgressViewModel.processImage(path, processors).observe(viewLifecycleOwner) { result ->
            chatMessageViewModel.uploadAndCheckChatImage(result.resultPath).observe(
                viewLifecycleOwner,
                ChatInputDialogOnImageSelectResultClosure1x1(this, path, result, isGif)
            )
        }
    }

    /**
     * Focus is cleared so a later tap on the field fires the focus listener and returns to text
     * mode.
     */
    private fun showEmotionKeyboard() {
        showEmotionKeyboard = true
        updateKeyboardIcon()
        binding.editText.clearFocus()
        InputMethodUtils.hideSoftInput(binding.editText)
        postUiDelayed(showEmotionPanelRunnable, 50L)
    }

    /**
     * The focus listener passes false, so it only hides the panel and resets the icon without
     * asking for the keyboard itself.
     */
    private fun showTextKeyboard(showKeyboard: Boolean = true) {
        showEmotionKeyboard = false
        updateKeyboardIcon()
        binding.fvBottom.hide()
        if (showKeyboard) {
            InputMethodUtils.showSoftInput(binding.editText, 0)
        }
    }

    /**
     * The icon shows the mode a tap switches to: the keyboard icon while the emotion panel is up.
     */
    private fun updateKeyboardIcon() {
        binding.ivEmotion.setImageResource(
            if (showEmotionKeyboard) R.drawable.room_chat_keyboard else R.drawable.room_chat_emotion
        )
    }

    override fun initViews() {
        super.initViews()
        DataBindingSpanHelper.init(binding.editText as AppCompatEditText)
        binding.editText.addTextChangedListener(SendButtonTextWatcher(this))
        binding.btnSend.setOnClickListener { doSendMessage() }
        binding.ivImage.setOnClickListener {
            // Region config is fetched on every tap, and its handling lives in the closure; if the
            // view model is null, the tap does nothing.
            userRegionConfigViewModel?.getUserRegionConfig()?.observe(
                viewLifecycleOwner,
                ChatInputDialogInitViewsClosure3x1(this)
            )
        }
        binding.ivEmotion.setOnClickListener {
            if (showEmotionKeyboard) {
                showTextKeyboard()
            } else {
                showEmotionKeyboard()
            }
        }
        // Gaining focus always returns to text mode, including the requestFocus made in onResume.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showTextKeyboard(false)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Example: with the draft "hi " and atUid 42 with atName "Ann", the field holds "hi "
        // followed by the mention span, and the cursor is placed at the end.
        val editable = SpannableStringBuilder().apply {
            getChatMessageManager().getHistoryInput()?.let { append(it) }
        }
        atUid = arguments?.getLong("extra_at_uid", 0L) ?: 0L
        atName = arguments?.getString("extra_at_name", null)
        // A mention needs both a nonzero uid and a non-empty name.
        if (atUid != 0L && !atName.isNullOrEmpty()) {
            DataBindingSpanHelper.toSpannable(ClickableSpanItem(atUid, atName ?: "")).let {
                editable.append(it)
            }
        }
        binding.editText.setText(editable)
        binding.editText.setSelection(binding.editText.text?.length ?: 0)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.getSendResultLiveData().observe(viewLifecycleOwner) {
            val isSuccess = it is Resource.Success
            if (isSuccess) {
                // Clearing before dismiss means onDismiss saves an empty draft after a successful
                // send.
                binding.editText.setText(null)
                MessageSendStatEvent().reportAsync()
                dismiss()
            } else if (it is Resource.Failure) {
                ToastUtil.showErrorToast(it)
            }
            Logger.i("tag_room_chat", "observeViewModel", it)
            // Reported for every result; anything that is not Success counts as FAILED.
            InputBoxStatEvent.create(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(InputBoxStatEvent.Btn.SEND_MESSAGE)
                result.setValue(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            }.report()
        }
    }

    /**
     * Left empty, so keyboard changes do not affect this dialog.
     */
    fun onKeyboardChange(isOpen: Boolean, keyboardHeight: Int) = Unit

    override fun onDestroy() {
        super.onDestroy()
        removeUiCallback(showEmotionPanelRunnable)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without a valid binding the draft is not saved.
        if (!isViewBindingValid()) return
        // The draft is saved before the field is cleared, and loadData reads it back the next time
        // the dialog opens.
        getChatMessageManager().updateHistoryInput(binding.editText.text)
        binding.editText.setText(null)
    }

    internal fun updateBtnSendAlpha(enable: Boolean) {
        // Changes only the look of the button; whether it is enabled is set separately in
        // doSendMessage.
        binding.btnSend.alpha = if (enable) {
            1.0f
        } else {
            0.3f
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(selectImageObserver)
    }

    companion object {
        const val TAG = "ChatInputDialog"
    }
}
