package com.lanlatix.alrivio.zalvovo.chat.component

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoChatMessageFragment
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ChatViewModelApi
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine

class ZalvoVoChatMessageComp(
    lifecycleOwner: LifecycleOwner,
    private val ivMessage: View,
    private val dotView: DotView,
    private val fcvChatMessage: FrameLayout,
    private val cocosViewModel: ChatViewModelApi,
) : ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<ZalvoVoChatMessageViewModel>()
    private val messageDot = Dot(ArrayList(), "MessageDot")
    private var fragment: ZalvoVoChatMessageFragment? = null

    private fun bindDot() {
        dotView.observeDot(lifecycleOwner, messageDot)
    }

    private fun observeViewModel() {
        cocosViewModel.quickTextState.observe(lifecycleOwner) {
            updateLayoutParams(it.position, it.size)
        }
        viewModel.unreadCount.observe(lifecycleOwner) {
            val count = it.toInt()
            messageDot.show(NumDot(count))
        }
    }

    fun removeChatFragment() {
        fragment?.let {
            fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        fragment = null
    }

    private fun updateLayoutParams(position: CocosPosition, size: CocosViewSize) {
        val layoutParams = ivMessage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = size.width
        layoutParams.height = size.height
        layoutParams.leftMargin = (position.x - size.width / 2).toInt()
        layoutParams.bottomMargin = (position.y - size.height / 2).toInt()
        ivMessage.layoutParams = layoutParams
    }

    fun isFragmentShowing() = fragment != null

    fun showChatMessagePanel() {
        removeChatFragment()
        fragment = ZalvoVoChatMessageFragment.newInstance().apply {
            setOnClickClickListener {
                removeChatFragment()
            }
        }
        fragmentManager.beginTransaction()
            .replace(fcvChatMessage.id, fragment!!)
            .commitAllowingStateLoss()
    }

    fun handleClickMessage(data: ClickMessageOpData) {
        if (isFragmentShowing()) {
            removeChatFragment()
        } else {
            if (data.engine != GameEngine.NATIVE) {
                updateLayoutParams(data.position, data.size)
            }
            showChatMessagePanel()
        }
    }

    fun clearDot() {
        dotView.render(NumDot(0))
    }

    override fun onCreate() {
        super.onCreate()
        bindDot()
        observeViewModel()
    }
}
