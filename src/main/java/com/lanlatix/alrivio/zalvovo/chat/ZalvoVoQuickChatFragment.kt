/*
 * Shows a quick-chat panel with a three-column grid of quick text phrases and an embedded emotion
 * panel. onCreate reads the room type and gets the chat view model from the activity's store, so
 * every fragment of that activity asking this way shares one instance. initViews moves the bottom
 * arrow under the clicked point, wires the list and adds the emotion panel. loadData fills the
 * grid from the view model. A tapped phrase is sent, and on success the host-supplied hide
 * callback closes the panel.
 */
package com.lanlatix.alrivio.zalvovo.chat

import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickTextItemCallback
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickTextViewBinder
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import app.settings.Result2 as Result
import databinding.FragmentCocosgameEmotionQuickTextBinding
import app.decor.GridSpacingItemDecoration
import dimension.dp
import app.zalvovo.dto.QuickText
import app.message.MessageActionListener
import ui.toast.showFailure as showError

class ZalvoVoQuickChatFragment : BaseFragment(R.layout.fragment_zalvovo_emotion_quick_text), MessageActionListener {

    companion object {
        const val EXTRA_COCOS_ROOM_TYPE = "extra_cocos_room_type"
        const val EXTRA_COCOS_EMOTION_CLICK_OP_DATA = "extra_cocos_emotion_click_op_data"

        /**
         * Both values go into the arguments Bundle, so they survive fragment re-creation and are
         * read back with the same keys.
         */
        fun newInstance(
            cocosRoomType: CocosRoomType,
            data: ClickEmotionOpData,
        ): ZalvoVoQuickChatFragment {
            val fragment = ZalvoVoQuickChatFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(EXTRA_COCOS_ROOM_TYPE, cocosRoomType)
                putParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA, data)
            }
            return fragment
        }
    }

    /**
     * Null until onCreate. Every later use goes through ?., so a null model silently skips loading
     * and sending.
     */
    private var chatViewModel: ZalvoVoChatMessageViewModel? = null

    /**
     * Kept when the argument is missing or is not a CocosRoomType. Only CHAT_ROOM selects the
     * room-chat emotion scene.
     */
    private var cocosRoomType: CocosRoomType = CocosRoomType.GAME_ROOM
    private var clickOpData: ClickEmotionOpData? = null

    private val binding by viewBinding(FragmentCocosgameEmotionQuickTextBinding::bind)

    private val quickTextAdapter by lazy {
        MultiTypeListAdapter<QuickText>(QuickTextItemCallback())
    }

    /**
     * If the host never sets this, a successful send leaves the panel open.
     */
    private var hidePanelCallback: (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        // The typed getParcelable overload exists only from API 33; older versions use the untyped
        // one.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA, ClickEmotionOpData::class.java)
        } else {
            arguments?.getParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA)
        }
        // Only non-NATIVE engines shift the arrow. The margin is the click x minus half the width:
        // x 200 and width 40 give 180.
        data?.takeIf { it.engine != GameEngine.NATIVE }?.let {
            val xOffset = (it.position.x - it.size.width/2).toInt()
            binding.ivBottomArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftMargin = xOffset
            }
        }

        // The binder receives this fragment, which implements MessageActionListener, so taps on a
        // phrase reach onQuickTextClick.
        quickTextAdapter.register(QuickText::class.java, QuickTextViewBinder(this))
        binding.quickTextList.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // The decoration is given the same column count of 3 as the layout manager.
        binding.quickTextList.addItemDecoration(GridSpacingItemDecoration(3, dp(6), dp(6), false))
        binding.quickTextList.adapter = quickTextAdapter
        // The tag check stops a second panel from being added when the view is rebuilt while the
        // child fragment manager still holds the first.
        if (childFragmentManager.findFragmentByTag("EmotionPanel")==null){
            val fragment = RouterManager.createRouteInstance<BaseDialogFragment>("/emotion")
            // If the route resolves to nothing, the container stays empty.
            if (fragment != null) {
                val args = Bundle()
                args.putBoolean("extra_is_embed", true)
                args.putSerializable("extra_scene", if (cocosRoomType == CocosRoomType.CHAT_ROOM) SendEmotionScene.ROOM_CHAT else SendEmotionScene.COCOS_GAME)
                args.putInt("extra_expect_page_height", dp(110))
                fragment.arguments = args
                // commit is asynchronous, so the panel appears after this method returns.
                childFragmentManager.beginTransaction().replace(R.id.fcv_emotion, fragment, "EmotionPanel").commit()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The observer is tied to the view lifecycle and is dropped when the view is destroyed.
        chatViewModel?.loadQuickTexts()?.observe(viewLifecycleOwner){ quickTexts ->
            quickTextAdapter.submitList(quickTexts)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cocosRoomType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(EXTRA_COCOS_ROOM_TYPE, CocosRoomType::class.java)
        } else {
            arguments?.getSerializable(EXTRA_COCOS_ROOM_TYPE)  as? CocosRoomType
        }?: CocosRoomType.GAME_ROOM
        chatViewModel = ViewModelProvider(requireActivity()).get(ZalvoVoChatMessageViewModel::class.java)
    }

    override fun onQuickTextClick(quickText: QuickText) {
        // Each tap starts a new observation of that send's result, bound to the current view.
        chatViewModel?.sendQuickText(quickText)?.observe(viewLifecycleOwner) { result ->
            when(result) {
                is Result.Success -> {
                    hidePanelCallback?.invoke()
                }
                is Result.Failure -> {
                    showError(result)
                }
            }
        }
    }

    fun setHidePanelCallback(callback: () -> Unit) {
        hidePanelCallback = callback
    }
}
