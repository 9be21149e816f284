/*
 * Lets the user choose whether a moment being published is visible to all or to friends. It starts
 * from the visible_type extra sent by the publish screen, defaulting to all. Each option click
 * updates visibleType and the check marks. Confirm returns the choice under the same key with
 * RESULT_OK. Close finishes without a result, so the caller keeps its previous value.
 */
package com.lanlatix.alrivio.moment.usermoment.publish

import android.content.Intent
import android.view.View
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import databinding.ActivityMomentPublishRangeBinding
import inject.StatusBarHelper

class MomentPublishRangeActivity : BaseActivity() {

    private val binding: ActivityMomentPublishRangeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentPublishRangeBinding.inflate(layoutInflater)
    }

    private var visibleType = MomentVisibleRange.VISIBLE_TO_ALL.value

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this@MomentPublishRangeActivity)

        setContentView(binding.root)

        visibleType = intent.getIntExtra("visible_type", MomentVisibleRange.VISIBLE_TO_ALL.value)

        binding.layoutAllVisible.setOnClickListener { onAllVisibleClicked(it) }
        binding.layoutFriendVisible.setOnClickListener { onFriendVisibleClicked(it) }

        binding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
        binding.ivClose.setOnClickListener { onCloseClicked(it) }

        refreshRangeState()
    }

    private fun onAllVisibleClicked(v: View) {
        visibleType = MomentVisibleRange.VISIBLE_TO_ALL.value
        refreshRangeState()
    }

    private fun onFriendVisibleClicked(v: View) {
        visibleType = MomentVisibleRange.VISIBLE_TO_FRIEND.value
        refreshRangeState()
    }

    /**
     * Any value other than visible to all, unknown ones included, shows the friends check.
     */
    private fun refreshRangeState() {
        if (visibleType == MomentVisibleRange.VISIBLE_TO_ALL.value) {
            binding.ivAllChecked.visibility = View.VISIBLE
            binding.ivFriendChecked.visibility = View.GONE
        } else {
            binding.ivAllChecked.visibility = View.GONE
            binding.ivFriendChecked.visibility = View.VISIBLE
        }
    }

    private fun onConfirmClicked(v: View) {
        returnResult()
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    /**
     * The intent must be set as the result before finish, or the caller would not see RESULT_OK.
     */
    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("visible_type", visibleType)
        setResult(RESULT_OK, intent)
        finish()
    }
}
