/*
 * A fixed-width, centered dialog that lists a user's raw short ID and, when supplied, one extra
 * ID, each with its own copy button. The companion show packs the optional string ID info, the
 * optional numeric ID info and the short ID into the arguments. loadData reads them back, chooses
 * which extra row is visible and wires the copy and close buttons. Copying goes through copyId,
 * which shows a toast only when the copy call reports success.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.copy
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.setDebouncedClickListener
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.profile.data.GoodIdInfo
import com.lanlatix.alrivio.module.profile.data.StrGoodIdInfo
import app.ui.binding.CopyIdDialogBinding
import toast.ToastUtil
import viewutil.ViewVisibilityUtils

class UserIdCopyDialog : BaseDialogFragment(R.layout.layout_dialog_user_id_copy) {

    private val binding: CopyIdDialogBinding by viewBinding(CopyIdDialogBinding::bind)

    override fun loadData() {
        super.loadData()
        val strGoodIdInfo = arguments?.getParcelable<StrGoodIdInfo>(COPY_STR_GOOD_ID_INFO)
        val goodIdInfo = arguments?.getParcelable<GoodIdInfo>(COPY_GOOD_ID_INFO)
        val rawId = arguments?.getString(COPY_SHORT_ID)
        binding.rawId.text = rawId
        // The string ID takes priority: if both infos are supplied, only the string row shows. If
        // neither is supplied, both extra rows are hidden and only the raw ID remains.
        when {
            strGoodIdInfo != null -> {
                ViewVisibilityUtils.show(binding.sIdLayout)
                ViewVisibilityUtils.gone(binding.customIdLayout)
                binding.sId.text = strGoodIdInfo.strGoodId
            }
            goodIdInfo != null -> {
                ViewVisibilityUtils.show(binding.customIdLayout)
                ViewVisibilityUtils.gone(binding.sIdLayout)
                binding.customId.text = "${goodIdInfo.goodId}"
            }
            else -> {
                ViewVisibilityUtils.gone(binding.customIdLayout)
                ViewVisibilityUtils.gone(binding.sIdLayout)
            }
        }

        binding.btnCopyRawId.setDebouncedClickListener {
            // rawId can be null when the argument is absent; copyId then does nothing.
            rawId.apply { copyId(rawId) }
        }
        binding.btnCopyCustomId.setDebouncedClickListener {
            goodIdInfo?.goodId.toString()?.apply { copyId(goodIdInfo?.goodId.toString()) }
        }
        binding.btnCopySId.setDebouncedClickListener {
            strGoodIdInfo?.strGoodId?.apply { copyId(strGoodIdInfo?.strGoodId) }
        }
        binding.ivClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing for a null id. The toast appears only when copy returns true, so a failed copy
     * shows no message.
     */
    private fun copyId(id: String?) {
        id?.let {
            if (it.copy(id)) {
                ToastUtil.show(R.string.profile_id_copied, 0)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window is 303 dp wide and as tall as its content. The transparent drawable replaces
        // the default window background, and a dimAmount of 0.70 darkens the screen behind the
        // dialog.
        window.setLayout(303f.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.70f // 设置背景透明度
        window.attributes = params
    }

    companion object {

        /**
         * These keys must match between show, which writes them, and loadData, which reads them
         * back.
         */
        private const val COPY_STR_GOOD_ID_INFO = "copy_str_good_id"
        private const val COPY_GOOD_ID_INFO = "copy_good_id_info"
        private const val COPY_SHORT_ID = "copy_short_id"

        fun show(
            context: Context,
            strGoodIdInfo: StrGoodIdInfo?,
            goodIdInfo: GoodIdInfo?,
            shortId: String
        ) {
            val dialog = UserIdCopyDialog()
            val bundle = Bundle()
            bundle.putParcelable(COPY_STR_GOOD_ID_INFO, strGoodIdInfo)
            bundle.putParcelable(COPY_GOOD_ID_INFO, goodIdInfo)
            bundle.putString(COPY_SHORT_ID, shortId)
            dialog.arguments = bundle
            (context as? FragmentActivity)?.run {
                dialog.show(supportFragmentManager)
            }
        }
    }
}
