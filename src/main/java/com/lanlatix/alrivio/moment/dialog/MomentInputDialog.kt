/*
 * Shows a bottom-anchored, undimmed comment input for a moment topic and posts the typed text
 * through MomentListViewModel.addComment. The reply target (topic, index, user id, reply id, name)
 * is read from the fragment arguments in initViews. A watcher dims the send button while the text
 * is blank. Clicking send stores the text, shows loading and calls the view model. The observers
 * then close the dialog and either hand the new comment to ReplyCallback or show an error toast.
 */
package com.lanlatix.alrivio.moment.dialog

import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.text.DataBindingSpanHelper
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.ext.isAtLeastStarted
import com.lanlatix.frame.ext.lifecycleOwnerCreated
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import databinding.DialogMomentCommentInputBinding
import momentdata.CommentInfo
import app.settings.Result2 as Resource
import toast.ToastUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class MomentInputDialog(
    private val momentReplyCallback: ReplyCallback
) : KeyboardBottomDialogFragment(R.layout.dialog_moment_comment_input) {

    override val fgTag: String = TAG

    private val binding by viewBinding(DialogMomentCommentInputBinding::bind)
    /**
     * Reply-target fields are filled once in initViews from the arguments; a missing argument or a
     * null bundle leaves 0 or an empty name.
     */
    private var replyUid = 0L
    private var replyId = 0L
    private var replyName = ""
    private var topicId = 0L
    private var topicIndex = 0

    private val momentListViewModel: MomentListViewModel by viewModels()

    /**
     * Holds the text given to addComment so that the success observer can pass that same text to
     * the callback.
     */
    var text = ""

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission first clears loading and closes the dialog, so both success and failure
        // end the input session; only the branch differs.
        momentListViewModel.detailReplyList.observe(viewLifecycleOwner) {
            dismissLoading()
            dismiss()
            when (it) {
                is Resource.Success -> {
                    // The comment id comes from the response, while the other values are the
                    // stored arguments from initViews.
                    momentReplyCallback.onReplyCallback(topicIndex, topicId, replyUid, it.data.commentId, text)
                }
                is Resource.Failure -> {
                    ToastUtil.show(it.error.msg)
                }
            }
        }
        // The emitted value is never read: any emission closes the dialog and shows the same
        // string resource.
        momentListViewModel.unreadCount.observe(viewLifecycleOwner) {
            dismiss()
            ToastUtil.show(ResourceUtils.getString(R.string.momnet_comment_more_than_time))
        }
    }

    override fun initViews() {
        super.initViews()
        DataBindingSpanHelper.init(binding.editText)
        replyUid = arguments?.getLong(EXTRA_REPLY_UID, 0L) ?: 0L
        replyId = arguments?.getLong(EXTRA_REPLY_ID, 0L) ?: 0L
        topicId = arguments?.getLong(EXTRA_TOPIC_ID, 0L) ?: 0L
        replyName = arguments?.getString(EXTRA_REPLY_NAME, "") ?: ""
        topicIndex = arguments?.getInt(EXTRA_TOPIC_INDEX, 0) ?: 0
        binding.editText.hint = ResourceUtils.getString(R.string.moment_topic_comment_hint_label, replyName)
        binding.editText.addTextChangedListener(SendButtonTextWatcher(this))
        // The button starts at the dimmed alpha, because the field is empty until the user types.
        updateBtnSendAlpha(false)
        binding.btnSend.setOnClickListener {
            doSendMessage()
        }

        binding.editText.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (b) {
                    if (isViewCreated) {

                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
    }

    /**
     * Returns early when lifecycleOwnerCreated is false, so binding is not touched then; otherwise
     * the field is cleared for the next use.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!this.lifecycleOwnerCreated) return
        binding.editText.setText(null)
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    override fun onStart() {
        // Window attributes are applied before the superclass onStart runs.
        fixFocus()
        super.onStart()
    }

    private fun doSendMessage() {
        text = binding.editText.text.toString()
        // Only a zero-length string is rejected; text is sent untrimmed, so spaces alone pass this
        // check.
        if (text.isEmpty()) {
            ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        showLoading()
        momentListViewModel.addComment(topicId, replyUid, text, replyId)
    }

    private fun fixFocus() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // A dim amount of 0 keeps the content behind visible, and ADJUST_RESIZE resizes the window
        // when the soft keyboard opens.
        params?.dimAmount = 0.0f
        params?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        dialog?.window?.attributes = params
    }

    fun updateBtnSendAlpha(enable: Boolean) {
        // Only the alpha changes; the click listener stays active, and doSendMessage does its own
        // empty check.
        binding.btnSend.alpha = if (enable) {
            1.0f
        } else 0.3f
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    private class SendButtonTextWatcher(private val fragment: MomentInputDialog) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Edits made while the fragment is not at least started, such as clearing the field on
            // dismiss, leave the alpha unchanged.
            if (!fragment.isAtLeastStarted) return
            // The text is trimmed here, so "  " counts as empty and dims the button, and " a"
            // enables it.
            if (TextUtils.isEmpty(editable.toString().trim())) {
                fragment.updateBtnSendAlpha(false)
            } else {
                fragment.updateBtnSendAlpha(true)
            }
        }
    }

    interface ReplyCallback {
        /**
         * index and topicId echo the dialog arguments, and commentId is the id returned for the
         * new comment.
         */
        fun onReplyCallback(index: Int, topicId: Long, replyUid: Long, commentId: Long, text: String)
    }

    companion object {
        const val TAG = "MomentInputDialog"
        private const val EXTRA_TOPIC_ID = "extra_topic_id"
        private const val EXTRA_TOPIC_INDEX = "extra_reply_topic_index"
        private const val EXTRA_REPLY_ID = "extra_reply_id"
        private const val EXTRA_REPLY_UID = "extra_reply_uid"
        private const val EXTRA_REPLY_NAME = "extra_reply_user_name"

    }
}
