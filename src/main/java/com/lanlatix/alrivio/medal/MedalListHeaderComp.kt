/*
 * Drives the header of a medal screen: a RecyclerView of equipped medals that can be reordered by
 * dragging, plus a tab row that filters medals by type. onCreate builds the views first and then
 * connects to a MedalViewModel scoped to the host activity. Its LiveData observers replace the
 * adapter items and the grid span, while the drag callbacks send each move and the final order to
 * the view model. Each bound equipped item also adds a sized background view into
 * equippedContainer, so that container is cleared on every list update.
 */
package com.lanlatix.alrivio.medal

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.medal.adapter.MedalGridLayoutManger
import com.lanlatix.alrivio.medal.viewbinder.EmptyMedalViewBinder
import com.lanlatix.alrivio.medal.viewbinder.MyEquippedMedalItemViewBinder
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.google.android.material.tabs.TabLayout
import databinding.MedalListHeaderBinding
import databinding.MedalTabBinding
import drag.MedalDragCallback
import equipped.EmptyEquippedMedal
import medalitem.EquippedMedalItem
import viewutil.hide
import viewutil.show

class MedalListHeaderComp(lifecycleOwner: LifecycleOwner, private val binding: MedalListHeaderBinding) : ViewComponent(lifecycleOwner) {

    private val adapter = MultiTypeAdapter()
    /**
     * Stays null when initViewModel finds no activity; every use goes through ?., so drag and tab
     * events then do nothing.
     */
    private var viewModel: MedalViewModel? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragCallback: MedalDragCallback? = null

    override fun onCreate() {
        super.onCreate()

        // initView runs first so the adapter is registered and attached before the observers can
        // push items into it.
        initView()
        initViewModel()
    }

    private fun initView() {
        adapter.register(EmptyEquippedMedal::class.java, EmptyMedalViewBinder())
        // The binder reports each bound item's bounds and position label, and a background view of
        // the same size goes at the same offset in equippedContainer; for example, bounds 10, 20,
        // 110, 140 give a 100x120 view with a left margin of 10 and a top margin of 20.
        adapter.register(EquippedMedalItem::class.java, MyEquippedMedalItemViewBinder { left, top, right, bottom, position ->
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_equipped_medal_item_bg, binding.equippedContainer, false)
                .apply {
                    layoutParams = FrameLayout.LayoutParams(right - left, bottom - top)
                        .apply {
                        setMargins(left, top, 0, 0)
                    }

                    findViewById<AppCompatTextView>(R.id.tv_position).text = position

                    // A lone equipped medal gets an enlarged background, which matches the
                    // single-column layout the observer picks for one item.
                    if (adapter.itemCount == 1) {
                        scaleX = 1.6f
                        scaleY = 1.4f
                    } else {
                        scaleX = 1f
                        scaleY = 1f
                    }
                    binding.equippedContainer.addView(this)
                }

        })

        binding.run {
            rvMedals.adapter = adapter
            rvMedals.layoutManager = MedalGridLayoutManger(3, root.layoutDirection)

            // Dragging is allowed only while the view model's medal item list is non-empty; the
            // start, end and cancel hooks switch the holders' enabled state.
            dragCallback = MedalDragCallback(
                enableCallback = { viewModel?.getMedalItemList()?.isNotEmpty() == true },
                dragListener = object : MedalDragCallback.DragListener {
                    override fun onDragStart() {
                        viewModel?.setAllHolderEnabled(true)
                    }

                    // Only a finished drag re-enables the holders and sends the new order to the
                    // network; a cancel only resets the flag.
                    override fun onDragEnd() {
                        viewModel?.setAllHolderEnabled(false)
                        viewModel?.enableAllHolders()
                        viewModel?.updateEquippedMedalToNet()
                    }

                    override fun onDragCancel() {
                        viewModel?.setAllHolderEnabled(false)
                    }

                    // Each drag step goes to the view model, which reports back through
                    // adjustPositionLiveData so the adapter moves the item.
                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        viewModel?.adjustEquippedMedalPosition(fromPosition, toPosition)
                    }
                }
            )
            // 创建ItemTouchHelper以实现拖拽功能
            itemTouchHelper = ItemTouchHelper(dragCallback!!).apply {
                attachToRecyclerView(rvMedals)
            }

            // The first type starts selected. The listener is added after the tabs, so this
            // initial selection does not call selectMedalListByType.
            tabMedalType.removeAllTabs()
            MEDAL_TYPES.forEachIndexed { index, it ->
                tabMedalType.newTab().apply {
                    bindTab(this, index == 0, it)
                    tabMedalType.addTab(this, index == 0)
                }
            }
            tabMedalType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    // getOrNull ignores a tab whose position has no entry in MEDAL_TYPES.
                    MEDAL_TYPES.getOrNull(tab.position)?.let { medalType ->
                        bindTab(tab, true, medalType)
                        viewModel?.selectMedalListByType(medalType)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab ?: return
                    MEDAL_TYPES.getOrNull(tab.position)?.let { medalType ->
                        bindTab(tab, false, medalType)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this is the same MedalViewModel instance that anything else
        // gets from that activity.
        val owner = activity ?: return
        viewModel = ViewModelProvider(owner)
            .get(MedalViewModel::class.java).apply {
                medalListLiveData?.observe(owner) { medalItems ->
                    if (medalItems.isEmpty()) {
                        adapter.setItems(listOf(EmptyEquippedMedal()))
                        binding.tvDragTips.setText(R.string.my_medal_not_equipped)
                    } else {
                        adapter.setItems(medalItems)
                        binding.tvDragTips.setText(R.string.my_medal_drag_tips)
                    }

                    // Two or more medals use 3 columns, while a single medal or the placeholder
                    // uses 1 column.
                    if (medalItems.isNotEmpty() && medalItems.size > 1) {
                        binding.rvMedals.layoutManager = MedalGridLayoutManger(3, binding.root.layoutDirection)
                    } else {
                        binding.rvMedals.layoutManager = MedalGridLayoutManger(1, binding.root.layoutDirection)
                    }

                    // Background views are added during binding, so they are removed here before
                    // notifyDataSetChanged rebinds every item and adds them again.
                    binding.equippedContainer.removeAllViews()
                    adapter.notifyDataSetChanged()
                }

                adjustPositionLiveData?.observe(owner) { (fromPosition, toPosition) ->
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
            }
    }

    /**
     * Reuses the tab's existing custom view when it has one, otherwise inflates MedalTabBinding
     * and installs it; nothing happens when the tab or the activity is null.
     */
    private fun bindTab(tab: TabLayout.Tab?, isSelect: Boolean, medalType: Long) {
        tab ?: return
        val owner = activity ?: return
        val medalTabBinding = tab.customView
            ?.let {
                MedalTabBinding.bind(it)
            } ?: run {
            val b = MedalTabBinding.inflate(LayoutInflater.from(owner), null, false)
            tab.customView = b.root
            b.root.layoutParams = b.root.layoutParams as LinearLayout.LayoutParams?
            b
        }

        // Type 9 gets the activity title; every other type, including -1, gets the achievement
        // title.
        medalTabBinding.tvTabTitle.text = if (medalType == 9L) {
            ResourceUtils.getString(R.string.medal_type_activity)
        } else {
            ResourceUtils.getString(R.string.medal_type_achievement)
        }
        if (isSelect) {
            medalTabBinding.tvTabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF643700))
            medalTabBinding.tabBackground.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_fbf0ca_to_8e6c3d_radius_8_bg)
            medalTabBinding.ivStartLine.show()
            medalTabBinding.ivEndLine.show()
        } else {
            medalTabBinding.tvTabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_66FFFFFF))
            medalTabBinding.tabBackground.background = null
            medalTabBinding.ivStartLine.hide()
            medalTabBinding.ivEndLine.hide()
        }
    }


    companion object {
        /**
         * The order of this list sets the tab order, and index 0 is the tab selected at start.
         */
        private val MEDAL_TYPES by lazy {
            listOf(-1L, 9L)
        }
    }
}
