/*
 * Shows a centered dialog listing a set of users in a four-column grid and sends one typed text to
 * all of them as a single batch message. The user list comes from the fragment arguments through
 * Router.inject in onCreate, which fills userInfoList. initViews reads that list once to fill the
 * adapter and dismisses the dialog if it is null. sendQuickChat maps the same list to uids and
 * closes the dialog only when the batch send succeeds.
 */
package com.lanlatix.alrivio.anchor.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import adapter.UserInfoItemBinder
import androidx.recyclerview.widget.GridLayoutManager
import app.settings.Result2 as Resource
import common.LazyFactory
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.anchor.R
import com.lanlatix.alrivio.anchor.databinding.FragmentAnchorQuickChatBinding
import com.lanlatix.alrivio.message.datasource.MessageContent
import com.lanlatix.alrivio.module.profile.data.UserInfo
import app.decor.GridSpacingItemDecoration
import com.lanlatix.alrivio.module.anchor.AnchorModule
import toast.ToastUtil

class AnchorQuickChatDialog : BaseDialogFragment(R.layout.fragment_anchor_quick_chat) {

    private val binding by ViewBindingDelegates.viewBinding(this, FragmentAnchorQuickChatBinding::bind)

    private val listAdapter = MultiTypeAdapter()
    private val anchorViewModel by LazyFactory.create { AnchorModule.getAnchorViewModel(this) }

    /**
     * Set by the generated binder and read by both initViews and sendQuickChat, so the grid shows
     * exactly the users the message goes to.
     */
    var userInfoList: List<UserInfo>? = null

    override fun initViews() {
        super.initViews()
        binding.apply {
            closeBtn.setOnClickListener { dismiss() }
            sendBtn.setOnClickListener { sendQuickChat() }

            listAdapter.register(UserInfo::class.java, UserInfoItemBinder())
            recyclerView.apply {
                layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
                adapter = listAdapter
                addItemDecoration(
                    GridSpacingItemDecoration(4, ScreenUtil.dpToPx(10f), ScreenUtil.dpToPx(7f), false)
                )
            }

            // Copied to a local because a mutable property cannot be smart-cast after the null
            // check.
            val list = userInfoList
            if (list == null) {
                dismiss()
                return
            }
            listAdapter.items = list
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Re-applied on every start so the window keeps its fixed size and dim once the dialog
        // exists.
        resetDialogAttributes()
    }

    /**
     * Returns without feedback on empty input, an empty or null target list, or an empty
     * serialized body.
     */
    private fun sendQuickChat() {
        val content = binding.inputEt.text.toString()
        if (content.isEmpty()) {
            return
        }

        val targetList = userInfoList?.map { it.uid }
        if (targetList.isNullOrEmpty()) {
            return
        }

        val textContent = toJsonString(
            MessageContent(0, content)
        )
        if (textContent.isNullOrEmpty()) {
            return
        }
        // Nothing is sent if the view model is null; each result is toasted, and on failure the
        // dialog stays open with the input intact.
        anchorViewModel?.sendBatchMessage(targetList, textContent)?.observe(viewLifecycleOwner) { res ->
            ToastUtil.showResult(res)
            if (res is Resource.Success) {
                dismiss()
            }
        }
    }

    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            val width = ScreenUtil.dpToPx(320f)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Assigning attributes back is what pushes the changed gravity and dim to the window.
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.7f
            }
        }
    }
}
