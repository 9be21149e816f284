/*
 * A bottom dialog lets the user rename the room they have joined. When data loads, the current
 * name is put into the text field and also kept in currentRoomName. NameWatcher compares each edit
 * against that stored name and turns the send button on or off. Tapping send submits the trimmed
 * text through the view model and observes the result. Success closes the dialog, while a failure
 * shows a dialog or message chosen by server code, and every observed result is reported as a
 * statistics event.
 */
package com.lanlatix.alrivio.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.stat.RoomSettingStatEvent
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import ui.toast.showFailure
import app.settings.Result2 as Resource
import ug.FragmentRoomNameEditBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import com.lanlatix.alrivio.R as LanguageR

class RoomNameEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_name_edit) {

    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentRoomNameEditBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private var currentRoomName: String = ""

    override fun initViews() {
        // The watcher holds the fragment itself so it can read currentRoomName and reach the
        // binding while the dialog is open.
        binding.editName.addTextChangedListener(NameWatcher(this))
        binding.tvSendName.setOnClickListener {
            val roomName = binding.editName.text.toString().trim()
            // Each tap starts a new observation tied to the view lifecycle, so results stop
            // arriving once the view is destroyed.
            attrViewModel.updateRoomName(roomName).observe(viewLifecycleOwner) {
                // These stay at their success values unless the Failure branch changes them, and
                // any other result type is reported with them unchanged.
                var statError = ""
                var result = CommonEventValue.Result.SUCCESS
                when (it) {
                    is Resource.Success -> dismiss()
                    is Resource.Failure -> {
                        val code = it.error.serverCode
                        when (code) {
                            // Both sensitive-word codes get a confirm-only dialog instead of the
                            // generic failure message used for every other code.
                            ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(ResourceUtils.getString(
                                        LanguageR.string.function_limit_for_sensitive_word))
                                    .setPositiveText(ResourceUtils.getString(LanguageR.string.commonui_confirm))
                                    .setShowDefaultCancel(false)
                                    .build().show(childFragmentManager)
                            }
                            ServerCode.HAS_SENSITIVE_WORD.code -> {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(ResourceUtils.getString(
                                        LanguageR.string.input_content_has_sensitive_word))
                                    .setPositiveText(ResourceUtils.getString(LanguageR.string.commonui_confirm))
                                    .setShowDefaultCancel(false)
                                    .build().show(childFragmentManager)
                            }
                            else -> {
                                it.showFailure()
                            }
                        }
                        statError = it.error.statError
                        result = CommonEventValue.Result.FAILED
                    }
                    else -> {}
                }
                RoomSettingStatEvent.reportResult(RoomSettingStatEvent.Action.EDIT_ROOM_NAME, result, statError)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Nothing is filled in when there is no joined room info, so the field stays empty and the
        // button stays off.
        attrViewModel.getJoinedRoomInfo()?.let { updateRoomName(it.roomName) }
    }

    override fun onResume() {
        super.onResume()
        binding.editName.requestFocus()
    }

    private fun updateRoomName(roomName: String) {
        // The stored name is set before setText because setText fires any attached watcher, which
        // must already compare against the new name.
        currentRoomName = roomName
        binding.editName.setText(roomName)
    }

    // Handler for the proxy that backs the TextWatcher callbacks not overridden below; does nothing.
    private object NoOpInvocationHandler : InvocationHandler {
        /**
         * TextWatcher methods return void, so the Unit returned here is ignored.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    /**
     * Interface delegation to a dynamic proxy means only afterTextChanged needs a body, and
     * beforeTextChanged and onTextChanged fall through to the no-op handler.
     */
    private class NameWatcher(private val fragment: RoomNameEditFragment) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                with(fragment.binding) {
                    tvSendName.isEnabled = false
                }
                return
            }
            val curName = s.toString().trim()
            // Both sides are compared after trimming, so with the stored name "Lobby", typing "
            // Lobby " gives "Lobby" and the button stays off, while "Lobby2" turns it on.
            if (curName.isEmpty() || curName == fragment.currentRoomName) {
                with(fragment.binding) {
                    tvSendName.isEnabled = false
                }
            } else {
                with(fragment.binding) {
                    tvSendName.isEnabled = true
                }
            }
        }
    }

    companion object {
        const val TAG = "RoomNameEditFragment"
    }
}
