package com.lanlatix.alrivio.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.message.sessionlist.SessionItemViewBinder
import com.lanlatix.alrivio.message.sessionlist.SessionItemViewBinderClosure
import com.lanlatix.alrivio.message.sessionlist.SessionItemViewBinderClosure2
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import app.message2.SessionItemData
import databinding.FragmentMessageBinding

/**
 * 消息会话页: the conversations of the logged-in account, each with its last message, time and
 * unread count; a row opens the private chat. The home tab `/fragment_message` and the message
 * center (MessageActivity) show it.
 */
class MessageFragment : BaseFragment() {

    private val ownerDelegate: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        MessageFragmentSpecialInlinedViewModelsDefaultClosure2(MessageFragmentSpecialInlinedViewModelsDefaultClosure(this))
    )

    private val messageViewModel: MessageViewModel by createViewModelLazy(
        MessageViewModel::class,
        MessageFragmentSpecialInlinedViewModelsDefaultClosure3(ownerDelegate),
        MessageFragmentSpecialInlinedViewModelsDefaultClosure4(null, ownerDelegate),
        MessageFragmentSpecialInlinedViewModelsDefaultClosure5(this, ownerDelegate)
    )

    private var binding: FragmentMessageBinding? = null

    private val adapter = MultiTypeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMessageBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun initViews() {
        val itemBinder = SessionItemViewBinder(requireActivity(), SessionItemViewBinderClosure, SessionItemViewBinderClosure2)
        // The hosting screen answers the rows' customer-service and online questions when it can.
        (activity as? SessionItemViewBinder.SessionStatusListener)?.let { itemBinder.setListener(it) }
        adapter.register(SessionItemData::class.java, itemBinder)
        binding?.root?.layoutManager = LinearLayoutManager(requireContext())
        binding?.root?.adapter = adapter
    }

    override fun observeViewModel() {
        messageViewModel.getSessionList().observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The list is pulled each time the page shows, so a return from a chat shows its read state.
     */
    override fun onResume() {
        super.onResume()
        messageViewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
