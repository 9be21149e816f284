/*
 * Shows a bottom dialog for editing the joined room's notice. loadData fills the input from the
 * room info and records that text as the baseline. NoticeTextWatcher enables the commit button
 * only when the trimmed input is non-empty and differs from that baseline. Commit sends the
 * trimmed text through RoomAttrViewModel and observes the result: success dismisses the dialog,
 * and failure shows a dialog or a toast. Every observed result is then reported as a statistics
 * event.
 */
package com.lanlatix.alrivio.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.stat.RoomSettingStatEvent
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import toast.ToastUtil
import app.settings.Result2 as Resource2
import databinding.FragmentRoomNoticeEditBinding

class RoomNoticeEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_notice_edit) {

    override val fgTag: String = TAG

    private val binding by fragmentViewBinding(FragmentRoomNoticeEditBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private var currentRoomNotice = ""

    private fun updateRoomNotice(roomNotice: String) {
        // The baseline is stored before setText, so the watcher fired by setText compares against
        // the new value and leaves commit disabled.
        currentRoomNotice = roomNotice
        binding.inputEdit.setText(roomNotice)
    }


    override fun initViews() {
        binding.inputEdit.addTextChangedListener(NoticeTextWatcher(this))
        binding.commit.setOnClickListener {
            // Trimmed the same way as in the watcher, so the text sent is the text that enabled
            // the button.
            val notice = binding.inputEdit.text.toString().trim()
            val roomNoticeFlow = attrViewModel.updateRoomNotice(notice)
            // A new observer is attached on every click of commit.
            roomNoticeFlow.observe(viewLifecycleOwner) {
                // Any result other than Failure, including ones matched by the empty else branch,
                // is reported as SUCCESS with an empty error.
                var result = CommonEventValue.Result.SUCCESS
                var error = ""
                when (it) {
                    is Resource2.Success -> dismiss()
                    is Resource2.Failure -> {
                        val code = it.error.serverCode
                        when {
                            // The two sensitive-word server codes get a confirm-only dialog, each
                            // with its own message; any other failure code falls through to a
                            // toast.
                            code == ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.function_limit_for_sensitive_word))
                                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                                    .setShowDefaultCancel(false)
                                    .build()
                                    .show(childFragmentManager)
                            }
                            code == ServerCode.HAS_SENSITIVE_WORD.code -> {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.input_content_has_sensitive_word))
                                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                                    .setShowDefaultCancel(false)
                                    .build()
                                    .show(childFragmentManager)
                            }
                            else -> ToastUtil.showFailure(it)
                        }
                        result = CommonEventValue.Result.FAILED
                        error = it.error.statError
                    }
                    else -> {}
                }
                RoomSettingStatEvent.reportResult(RoomSettingStatEvent.Action.EDIT_ROOM_ANNOUNCEMENT, result, error)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val roomInfo = attrViewModel.getJoinedRoomInfo()
        // With no room info, the field and baseline both stay empty, so any non-blank input
        // enables commit.
        if (roomInfo != null) {
            updateRoomNotice(roomInfo.roomNotice)
        }
    }

    override fun onResume() {
        super.onResume()
        // Puts focus on the input each time the fragment resumes.
        binding.inputEdit.requestFocus()
    }

    /**
     * Only afterTextChanged is written here; the other TextWatcher methods are delegated to a
     * proxy.
     */
    private class NoticeTextWatcher(
        private val fragment: RoomNoticeEditFragment,
        // No-op proxy for the TextWatcher callbacks not handled here
        private val delegate: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            EmptyInvocationHandler,
        ) as TextWatcher,
    ) : TextWatcher by delegate {

        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                fragment.binding.commit.isEnabled = false
                return
            }
            val text = s.toString().trim()
            // With a baseline of "Hi", input "  Hi " trims to "Hi" and disables commit, "Hi!"
            // enables it, and "   " trims to empty and disables it.
            if (text.isNotEmpty() && text != fragment.currentRoomNotice) {
                fragment.binding.commit.isEnabled = true
            } else {
                fragment.binding.commit.isEnabled = false
            }
        }
    }

    /**
     * Returns Unit for every call, so the delegated beforeTextChanged and onTextChanged callbacks
     * do nothing.
     */
    private object EmptyInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    companion object {
        const val TAG = "RoomNoticeEditFragment"
    }

}
