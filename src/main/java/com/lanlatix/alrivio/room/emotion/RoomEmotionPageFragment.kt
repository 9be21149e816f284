/*
 * Shows one emotion package as a five-column grid and sends the tapped emotion through the emotion
 * view model. newInstance packs the list, scene, lock flag and minimum CP level into the
 * arguments, and onCreate reads them back into fields. initViews registers the item binder with
 * this fragment as click listener and submits the list. Each tap is reported before the lock
 * check, so locked taps are counted too. A successful send result is passed to a parent
 * RoomEmotionPackageFragment; any other result is shown as an error toast.
 */
package com.lanlatix.alrivio.room.emotion

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.SendEmotionScene
import com.lanlatix.alrivio.room.databinding.FragmentEmotionPageBinding
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import toast.ToastUtil
import common.fastLazy
import app.settings.Result2 as Resource2
import stat.ClickEvent
import emotionlist.EmotionItemBinder
import emotionitem.FamilyListener
import com.lanlatix.frame.aab.util.ResourceUtils

class RoomEmotionPageFragment : BaseFragment(R.layout.fragment_emotion_page), FamilyListener.Listener {

    companion object {
        private const val KEY_EMOTION_LIST = "key_emotion_list"

        fun newInstance(
            emotionList: ArrayList<EmotionInfo>,
            scene: Int,
            disable: Boolean,
            minCpLevel: Int
        ): RoomEmotionPageFragment {
            val args = Bundle()
            val fragment = RoomEmotionPageFragment()
            // The list goes in under the constant key; the other three keys are plain strings that
            // onCreate must read with the same spelling.
            args.putParcelableArrayList(KEY_EMOTION_LIST, emotionList)
            args.putInt("extra_scene", scene)
            args.putBoolean("extra_disable", disable)
            args.putInt("extra_min_cp_level", minCpLevel)
            fragment.arguments = args
            return fragment
        }
    }

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<EmotionInfo>(EmotionItemBinder())
    }

    private val binding: FragmentEmotionPageBinding by ViewBindingDelegates.viewBinding(this) { view ->
        FragmentEmotionPageBinding.bind(view)
    }

    private val emotionViewModel by fastLazy {
        EmotionServiceHolder.getEmotionViewModel(this)
    }

    private var emotionsList: ArrayList<EmotionInfo>? = null

    private var scene: Int = SendEmotionScene.MIC.scene
    private var disable = false
    private var minCpLevel: Int = 0

    override fun initViews() {
        super.initViews()
        // Routes each item's click back to onEmotionClick through FamilyListener.
        listAdapter.register(EmotionInfo::class.java, FamilyListener(this))
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        }
        // Nothing is submitted when the arguments held no list, so the grid stays empty.
        emotionsList?.let { listAdapter.submitList(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The view model may be null; then no result is ever observed and sends are skipped in
        // onEmotionClick as well.
        emotionViewModel?.sendResultLiveData?.observe(viewLifecycleOwner) { res ->
            if (res is Resource2.Success) {
                (parentFragment as? RoomEmotionPackageFragment)?.onEmotionSendSuccess()
            } else {
                ToastUtil.showError(res)
            }
        }
    }

    override fun onEmotionClick(emotionInfo: EmotionInfo) {
        val click = ClickEvent(CommonEventValue.Action.BTN_CLICK)
        click.emotionId().setValue(emotionInfo.id.toString())
        click.report()
        if (disable) {
            // The tip shows the required level, for example 3 when minCpLevel is 3, and no send is
            // made.
            ToastUtil.show(ResourceUtils.getString(R.string.room_emotion_cp_lock_click_tips, minCpLevel))
            return
        }
        emotionViewModel?.sendEmotion(emotionInfo.id, scene)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emotionsList = arguments?.getParcelableArrayList(KEY_EMOTION_LIST)
        // If the arguments are absent, scene becomes 0 rather than the MIC default set on the
        // field.
        scene = arguments?.getInt("extra_scene") ?: 0
        disable = arguments?.getBoolean("extra_disable") ?: false
        minCpLevel = arguments?.getInt("extra_min_cp_level") ?: 0
    }
}
