package com.lanlatix.alrivio.couple.showcase

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CoupleShowcaseEmptyType
import com.lanlatix.alrivio.couple.databinding.LayoutCoupleShowcaseBinding
import com.lanlatix.alrivio.couple.showcase.adapter.CoupleShowcaseEmptyViewBinder
import com.lanlatix.alrivio.couple.showcase.adapter.CoupleShowcaseGiveGoodSectionViewBinder
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.GiftStore
import com.lanlatix.alrivio.store.data.StoreListType
import app.settings.Result2 as Resource
import common.lazyValue
import coupledata.CoupleListItem
import coupledata.CoupleShowcaseEmptyItem
import coupledata.GiveGoodSection
import coupleui.CoupleListDiffCallback
import coupleui.CoupleTypeText

/**
 * Bottom sheet listing the gifts a user received and sent, with a background gradient chosen from
 * the couple level.
 */
class CoupleShowcaseDialog : BottomDialogFragment(R.layout.layout_couple_showcase) {

    companion object {
        const val KEY_RECEIVE = "receive"
        const val KEY_SEND = "send"
    }

    /**
     * cpUid, level and userUid are filled from arguments by Router.inject in onCreate, before
     * initViews and loadData read them.
     */
    var cpUid: Long = 0L

    var level: Int = 0

    var userUid: Long = 0L

    private val binding by ViewBindingDelegates.viewBinding(this, LayoutCoupleShowcaseBinding::bind)
    override val fgTag: String = "CoupleShowcase"
    private val listAdapter: MultiTypeListAdapter<CoupleListItem> by lazyValue {
        MultiTypeListAdapter(CoupleListDiffCallback())
    }

    private val storeViewModel by lazyValue {
        GiftStore.getStoreViewModel(requireActivity())
    }

    private fun isCouple(): Boolean {
        // True when the viewer is the cpUid of the shown user, i.e. the viewer is that user's
        // partner.
        return cpUid == ProfileManager.getMyUid()
    }

    private fun isSelf(): Boolean {
        return userUid == ProfileManager.getMyUid()
    }

    override fun initViews() {
        super.initViews()
        binding.root.background =
            DrawableBuilder()
                .rectangle()
                .topLeftRadius(ScreenUtil.dpToPx(12f))
                .topRightRadius(ScreenUtil.dpToPx(12f))
                .gradient(true)
                .linearGradient()
                .startColor(ResourceUtils.getColor(CoupleTypeText.getLevelStartColor(level)))
                .endColor(ResourceUtils.getColor(CoupleTypeText.getLevelEndColor(level)))
                .angle(270)
                .build()
        // The section binder is created with the level present at initViews time; changing level
        // later does not restyle it.
        listAdapter.register(GiveGoodSection::class.java, CoupleShowcaseGiveGoodSectionViewBinder(level))
        listAdapter.register(CoupleShowcaseEmptyItem::class.java, CoupleShowcaseEmptyViewBinder())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // storeViewModel may be null, in which case no request is made and the list stays empty.
        storeViewModel?.getCpGiftGoods(userUid, cpUid, StoreListType.All.value)?.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val map = resource.data
                val receiveGift = map[KEY_RECEIVE]
                val sendGift = map[KEY_SEND]
                // Null or empty gift lists produce no section, so an empty list never yields a
                // header without items.
                val receiveItem = if (receiveGift.isNullOrEmpty()) null else GiveGoodSection(ResourceUtils.getString(R.string.couple_showcase_i_received), receiveGift)
                val sendItem = if (sendGift.isNullOrEmpty()) null else GiveGoodSection(ResourceUtils.getString(R.string.couple_showcase_i_sent), sendGift)
                // With both sections missing, one empty-state item is shown, picked by whether the
                // viewer is the user, the partner, or someone else.
                if (receiveItem == null && sendItem == null) {
                    val type = if (isSelf()) {
                        CoupleShowcaseEmptyType.Self
                    } else if (isCouple()) {
                        CoupleShowcaseEmptyType.LookCouple
                    } else {
                        CoupleShowcaseEmptyType.LookOther
                    }
                    listAdapter.updateList(listOf(CoupleShowcaseEmptyItem(type)))
                } else {
                    val list = mutableListOf<GiveGoodSection>()
                    // The owner sees sent gifts first; any other viewer sees received gifts first.
                    if (isSelf()) {
                        sendItem?.let { list.add(it) }
                        receiveItem?.let { list.add(it) }
                    } else {
                        receiveItem?.let { list.add(it) }
                        sendItem?.let { list.add(it) }
                    }
                    listAdapter.updateList(list)
                }
            } else if (resource is Resource.Failure) {
                val type = if (isSelf()) {
                    CoupleShowcaseEmptyType.Self
                } else if (isCouple()) {
                    CoupleShowcaseEmptyType.LookCouple
                } else {
                    CoupleShowcaseEmptyType.LookOther
                }
                listAdapter.updateList(listOf(CoupleShowcaseEmptyItem(type)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
