/*
 * Shows a bottom sheet with a four-column grid of share options and runs the chosen share. Fields
 * filled from fragment arguments supply the text, image URL, deeplink and source. A tap on a tile
 * reaches onItemClick, which fetches the share link from the activity-scoped ShareViewModel unless
 * one is already held, then calls doShare. doShare either copies the link to the clipboard or
 * hands text, with an image when one is set, to the share manager. The manager's results pass
 * through innerShareCallback, which hides the activity loading indicator before telling the
 * caller's ShareCallback.
 */
package com.lanlatix.alrivio.share.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.alrivio.share.R
import com.lanlatix.alrivio.share.databinding.DialogBottomShareBinding
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModelFactory
import item.ShareItem
import app.settings.Result2 as Resource
import toast.ToastUtil
import share.ShareDialog2

class BottomShareDialog : BottomDialogFragment(R.layout.dialog_bottom_share), ShareItemBinder.OnItemClickListener, ShareDialog2 {

    var shareImageUrl: String? = null

    var deeplink: String? = null

    /**
     * Holds the resolved link, and once it is non-empty later taps skip the view model request;
     * BottomShareDialog_IBinder may preset it from arguments.
     */
    var shareLink: String? = null

    var shareText: String? = null

    /**
     * onItemClick needs both deeplink and source, and if either is null a tap does nothing.
     */
    var source: String? = null

    var shareSuffixText: String? = null

    private val binding: DialogBottomShareBinding by viewBinding(DialogBottomShareBinding::bind)

    private val listAdapter by lazy {
        MultiTypeAdapter()
    }

    private val shareItemList = mutableListOf<ShareItem>()

    /**
     * Scoped to the host activity, so the view model outlives this dialog and is shared with the
     * activity.
     */
    private val shareViewModel: ShareViewModel by activityViewModels { ShareViewModelFactory() }

    private var shareCallBack: ShareCallback? = null

    private fun addItem(channel: ShareChannel?, isCopyLink: Boolean = false) {
        shareItemList.add(ShareItem(channel, isCopyLink))
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        activity?.let {
            binding.rvShare.layoutManager = GridLayoutManager(it, 4, GridLayoutManager.VERTICAL, false)
            binding.rvShare.adapter = listAdapter
        }

        // List order sets grid order, and with four columns these four tiles fill one row.
        addItem(ShareChannel.FB)
        addItem(ShareChannel.WHATSAPP)
        // A null channel with isCopyLink set marks the copy-link tile, which doShare handles
        // before its null-channel check.
        addItem(null, true)
        addItem(ShareChannel.SYSTEM)

        // The binder gets this dialog as its listener, so taps on tiles arrive in onItemClick.
        listAdapter.register(ShareItem::class.java, ShareItemBinder(this))
        listAdapter.setItems(shareItemList)
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the share fields from arguments before any tap can read them.
        Router.inject(this)
    }

    override fun onItemClick(channel: ShareChannel?, isCopyLink: Boolean) {
        val act = this.activity ?: return
        val deeplink = deeplink ?: return
        val source = source ?: return
        if (!shareLink.isNullOrEmpty()) {
            doShare(channel, isCopyLink)
            return
        }
        showLoading()
        // Each tap without a link starts a new request, and a successful result is stored in
        // shareLink.
        val liveData = shareViewModel.getShareLink(act, deeplink, source)
        liveData.observe(viewLifecycleOwner) {
            dismissLoading()
            // A result that is not Success only hides the loading indicator, and nothing is
            // shared.
            if (it is Resource.Success) {
                shareLink = it.data
                doShare(channel, isCopyLink)
            }
        }
    }

    /**
     * doShare shows the activity's loading indicator, and every outcome here hides it before
     * forwarding; a null shareCallBack just drops the result.
     */
    private val innerShareCallback = object : ShareCallback {
        override fun onShareSuccess(channel: ShareChannel) {
            (activity as? BaseActivity)?.hideLoading()
            shareCallBack?.onShareSuccess(channel)
        }

        override fun onShareCanceled() {
            (activity as? BaseActivity)?.hideLoading()
            shareCallBack?.onShareCanceled()
        }

        override fun onShareFailed(channel: ShareChannel, code: Int) {
            (activity as? BaseActivity)?.hideLoading()
            shareCallBack?.onShareFailed(channel, code)
        }
    }


    /**
     * 执行分享操作
     * */
    private fun doShare(channel: ShareChannel?, isCopyLink: Boolean) {
        val act = this.activity ?: return
        val shareLink = shareLink ?: return
        //只拷贝链接，不执行真正的分享操作
        if (isCopyLink && shareLink.isNotEmpty()) {
            val ret = copyToClipboard(shareLink, shareLink)
            if (ret) {
                ToastUtil.show(R.string.share_copy_success, 0)
            }
            return
        }

        if (channel == null) return

        when (channel) {
            ShareChannel.WHATSAPP,ShareChannel.SYSTEM -> {
                (act as? BaseActivity)?.showLoading()
                val shareTextContent = getShareTextContent(shareLink)
                val shareImageUrl = shareImageUrl
                // No share call is made in this case, so no callback would hide the loading
                // indicator, and it is hidden here instead.
                if (shareTextContent.isEmpty()) {
                    (act as? BaseActivity)?.hideLoading()
                    return
                }
                //未拿到图片直接走文本分享
                if (shareImageUrl.isNullOrEmpty()) {
                    getShareManager().shareText(act, channel, shareTextContent, innerShareCallback)
                } else {
                    getShareManager().shareImageText(act, channel, shareImageUrl, shareTextContent, innerShareCallback)
                }
            }

            ShareChannel.FB -> {
                (act as? BaseActivity)?.showLoading()
                val shareTextContent = getShareTextContent(shareLink)
                val shareImageUrl = shareImageUrl
                if (shareTextContent.isEmpty()) {
                    (act as? BaseActivity)?.hideLoading()
                    return
                }
                //未拿到图片直接走文本分享
                if (shareImageUrl.isNullOrEmpty()) {
                    // Unlike WhatsApp and system, a Facebook share without an image sends only the
                    // bare link and not the composed text.
                    getShareManager().shareText(act, channel, shareLink, innerShareCallback)
                } else {
                    getShareManager().shareImageText(act, channel, shareImageUrl, shareTextContent, innerShareCallback)
                }
            }

            else -> {}
        }

    }

    /**
     * 获取最终的分享文案，同时携带链接和文案
     * */
    private fun getShareTextContent(shareLink: String): String {
        // Joins the parts with newlines, skipping the empty ones; for example, shareText "Hi",
        // link "L" and suffix "Go" give "Hi\nL\nGo", while an empty shareText gives "\nL\nGo".
        val sb = StringBuilder()
        if (!this.shareText.isNullOrEmpty()) {
            sb.append(this.shareText)
        }
        if (shareLink.isNotEmpty()) {
            sb.append("\n")
            sb.append(shareLink)
        }
        if (!this.shareSuffixText.isNullOrEmpty()) {
            sb.append("\n")
            sb.append(this.shareSuffixText)
        }
        return sb.toString()
    }

    override fun setShareCallBack(callBack: ShareCallback?) {
        this.shareCallBack = callBack
    }

    override fun showDialog(fm: FragmentManager) {
        show(fm)
    }
}
