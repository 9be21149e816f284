/*
 * Bottom sheet of actions on one moment: it offers delete to the author or an admin, hides report
 * from the author, and passes each tapped action with the moment's data to the listener before
 * dismissing itself.
 */
package com.lanlatix.alrivio.moment.dialog

import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.moment.R
import wc.DialogMomentOperationBinding
import momentdata.MomentDetailContent
import momentcallback.MomentOperationListener
import ad.TopicUtils
import viewutil.hide
import viewutil.show

class MomentOperationDialog(
    private val momentOperationListener: MomentOperationListener,
    private val topicContent: MomentDetailContent
) : BottomDialogFragment(R.layout.dialog_moment_operation) {

    private val binding by viewBinding(DialogMomentOperationBinding::bind)

    override fun initViews() {
        super.initViews()
        val isSelf = TopicUtils.isSelf(topicContent.uid)
        // Delete shows when isSelf or isAdmin is true for the author uid, and is hidden otherwise.
        if (isSelf || TopicUtils.isAdmin(topicContent.uid)) {
            binding.tvDelete.show()
        } else {
            binding.tvDelete.hide()
        }
        if (isSelf) {
            binding.tvReport.hide()
        }
        // Sticky is always hidden here, so its click listener below only fires if something shows
        // the view again.
        binding.tvSticky.hide()
        binding.tvSticky.setOnClickListener {
            momentOperationListener.onMomentSticky(topicContent.topicId)
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            momentOperationListener.onMomentDelete(topicContent.topicId, topicContent.uid)
            dismiss()
        }
        binding.tvReport.setOnClickListener {
            momentOperationListener.onMomentReport(topicContent)
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        dialog?.window?.setLayout(-1, -1)
    }
}
