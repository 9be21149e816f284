/*
 * Shows a bottom panel that lets the user browse, add, delete, preview and apply room themes,
 * split into a theme page and a decoration page. Theme lists arrive from the theme view model's
 * LiveData or from add calls, and pass through showThemes. showThemes fills the two backing lists
 * and submits the one for the selected page to a two-column grid. Taps come back through the
 * ThemeClickListener callbacks, which call the view model and then edit those same two lists in
 * place before resubmitting. currentSelectedPage is the shared state that decides which list the
 * adapter shows.
 */
package com.lanlatix.alrivio.room.theme

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.clicks
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.room.databinding.FragmentRoomThemePanelBinding
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.theme.stat.ThemeStatEvent
import com.lanlatix.alrivio.room.theme.view.AddThemeItemViewBinder
import com.lanlatix.alrivio.room.theme.view.ThemeItemViewBinder
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.theme.data.ThemeStatus
import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModel2
import app.settings.Result2 as Resource
import common.fastLazy
import app.decor.GridSpacingItemDecoration
import media.MediaFileUtil
import viewutil.setVisible
import app.log2.Logger2 as Logger
import themeitem.AddThemeItem
import themeitem.ThemeItem
import themelistener.ThemeClickListener
import com.lanlatix.alrivio.module.theme.ThemeModule as ThemeManager
import toast.ToastUtil

class RoomThemePanelFragment : BottomDialogFragment(R.layout.fragment_room_theme_panel), ThemeClickListener {

    private val binding: FragmentRoomThemePanelBinding by viewBinding(RoomThemePanelFragmentBindingClosure2)

    /**
     * Nullable, and every use below goes through a safe call, so when no view model is returned
     * the loads, adds, deletes and updates are skipped without error.
     */
    private val themeViewModel: ThemeViewModel2? by fastLazy {
        ThemeManager.getThemeViewModel(requireActivity())
    }

    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels(
        factoryProducer = RoomThemePanelFragmentRoomSeatViewModelClosure2
    )

    private val listAdapter: MultiTypeListAdapter<ThemeItem> by lazy(RoomThemePanelFragmentListAdapterClosure2)
    /**
     * Guards onThemeClick so a second tap cannot start another update while one is pending; every
     * result emission clears it, success or not.
     */
    private var isUpdatingTheme = false

    /**
     * Each load rebuilds both lists, and later taps edit them in place; the adapter is always
     * handed one of these two instances.
     */
    private var themes: ArrayList<ThemeItem> = ArrayList()
    private var decorations: ArrayList<ThemeItem> = ArrayList() // 装扮
    private var currentSelectedPage: String = PAGE_THEME

    /**
     * Its launch opens the media picker; it is added as a lifecycle observer in loadData.
     */
    private val selectImageObserver: RoomThemePanelFragmentSelectImageObserverClosure2x1 by fastLazy {
        RoomThemePanelFragmentSelectImageObserverClosure2x1(this, requireActivity().activityResultRegistry)
    }

    // 添加动态图
    internal fun addDynamicTheme(url: String) {
        // Loading stays visible until the first emission, and every emission dismisses it,
        // whatever the outcome.
        showLoading()
        themeViewModel?.addDynamicTheme(url)?.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                // A success carries the whole updated list, so both pages are rebuilt rather than
                // having one item appended.
                showThemes(it.data)
                ToastUtil.showResToast(com.lanlatix.alrivio.R.string.theme_add_success)
            } else if (it is Resource.Failure) {
                ToastUtil.showFailedToast(it)
            }
            Logger.logResult("tag_room_theme", "addDynamicTheme", it)
        }
    }

    // 添加静态图
    internal fun addStaticTheme(filePath: String) {
        showLoading()
        // Same flow as addDynamicTheme, but it starts from a local file path.
        themeViewModel?.addStaticTheme(filePath)?.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                showThemes(it.data)
                ToastUtil.showResToast(com.lanlatix.alrivio.R.string.theme_add_success)
            } else if (it is Resource.Failure) {
                ToastUtil.showFailedToast(it)
            }
        }
    }

    /**
     * Only the wedding room template blocks changes, with a toast; any other value, null included,
     * allows them.
     */
    private fun allowChangeTheme(): Boolean {
        val type = roomSeatViewModel.micSeatsTemplate.value
        if (type == MicSeatsTemplate.WeddingRoom) {
            ToastUtil.showTextToast(ResourceUtils.getString(R.string.room_wedding_room_can_not_change_theme))
            return false
        }
        return true
    }

    private fun changePageSelected() {
        // The selected tab's title gets the dark colour and the other tab the grey one; the
        // underline follows the same page value.
        if (currentSelectedPage == PAGE_DECORATION) {
            binding.themeTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            binding.themeDecoration.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
            listAdapter.submitList(decorations, useReplace = true)
        } else {
            binding.themeTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
            binding.themeDecoration.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            listAdapter.submitList(themes, useReplace = true)
        }
        binding.themeSubscript.setVisible(currentSelectedPage == PAGE_THEME)
        binding.decorationSubscript.setVisible(currentSelectedPage == PAGE_DECORATION)
    }

    /**
     * Splits the incoming list by isDecoration. For example, input [decoA, themeB] gives
     * decorations [decoA] and themes [add tile, themeB].
     */
    private fun showThemes(showList: List<ThemeInfo>) {
        themes.clear()
        decorations.clear()
        showList.forEach { themeInfo ->
            if (themeInfo.isDecoration()) {
                decorations.add(themeInfo)
            } else {
                themes.add(themeInfo)
            }
        }
        // The add tile goes only at the head of the theme page, after the split, so it is never
        // counted as a theme or a decoration.
        themes.add(0, AddThemeItem())
        // The list for the currently selected page is pushed to the adapter here.
        listAdapter.submitList(if (currentSelectedPage == PAGE_DECORATION) decorations else themes, useReplace = true)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(AddThemeItem::class.java, AddThemeItemViewBinder(this))
        listAdapter.register(ThemeInfo::class.java, ThemeItemViewBinder(this))
        // Two columns, used by both the layout manager and the spacing decoration so the gaps line
        // up with the columns.
        val spanCount = 2
        binding.themeList.let {
            it.adapter = listAdapter
            it.layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false)
            // Items are 4dp apart, with 12dp edge spacing and a 16dp bottom offset, all converted
            // to pixels.
            it.addItemDecoration(GridSpacingItemDecoration(
                spanCount = spanCount,
                spacing = ScreenUtil.dp2px(4f),
                edgeSpacing = ScreenUtil.dp2px(12f),
                includeEdge = false,
                bottomOffset = ScreenUtil.dp2px(16f)
            ))
        }
        binding.themeTitle.clicks {
            // A tap on the tab already selected returns early, avoiding a needless full list
            // replace.
            if (currentSelectedPage == PAGE_THEME) return@clicks
            currentSelectedPage = PAGE_THEME
            changePageSelected()
        }
        binding.themeDecoration.clicks {
            if (currentSelectedPage == PAGE_DECORATION) return@clicks
            currentSelectedPage = PAGE_DECORATION
            changePageSelected()
        }
    }

    override fun loadData() {
        super.loadData()
        // The picker observer is attached before the prefetch runs, so the add tile can launch it.
        lifecycle.addObserver(selectImageObserver)
        // Results are not read here; they come through the themes LiveData observed in
        // observeViewModel.
        themeViewModel?.prefetchTheme(ThemePreFetchType.ALL)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission replaces both lists and resets the adapter to the selected page.
        themeViewModel?.themes?.observe(viewLifecycleOwner) {
            showThemes(it)
        }

    }

    override fun onAddThemeClick() {
        // With no user info the tap does nothing. Level 14 sees the limit dialog, while level 15
        // and above go on to the picker.
        val currUserInfo = ProfileManager.getMyUserInfo() ?: return
        if (currUserInfo.level < 15) {
            CommonDialog.CommonDialogBuilder()
                .setTopImageRes(R.drawable.room_theme_add_level_limit_ic)
                .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.theme_add_level_limit))
                .build()
                .show(childFragmentManager, "Level15TipDialog")
            return
        }
        // The picker is opened for all media types with no picker config.
        val types = MediaType.ALL
        val pickerConfig = null
        selectImageObserver.launch("", pickerConfig, types)
    }

    override fun onDeleteThemeClick(themeInfo: ThemeInfo) {
        themeViewModel?.deleteTheme(themeInfo.id)?.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // The deleted item is removed from both lists, and the selected page's list is
                // resubmitted with a full refresh.
                themes.remove(themeInfo)
                // The item is removed from both lists because this callback does not say which
                // page it came from.
                decorations.remove(themeInfo)
                listAdapter.submitList(if (currentSelectedPage == PAGE_DECORATION) decorations else themes, useReplace = true)
            } else if (result is Resource.Failure) {
                ToastUtil.showFailedToast(result)
            }
        }
    }

    override fun onThemeClick(themeInfo: ThemeInfo) {
        if (!allowChangeTheme()) return
        // Only a theme not yet in use starts an update; tapping the one in use does nothing.
        if (themeInfo.status == ThemeStatus.NO_IN_USE.status) {
            if (isUpdatingTheme) return
            isUpdatingTheme = true
            themeViewModel?.updateTheme(themeInfo)?.observe(viewLifecycleOwner) {
                isUpdatingTheme = false
                ToastUtil.showResultToast(it)
                if (it is Resource.Success) {
                    // On the theme page the tapped item becomes in use and every other theme is
                    // set to not in use.
                    themes.forEach { item ->
                        if (item is ThemeInfo) {
                            if (themeInfo.id == item.id) {
                                item.status = ThemeStatus.IN_USE.status
                            } else {
                                item.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }
                    // On the decoration page the tapped item becomes in use, and only items that
                    // were in use are cleared; other statuses are left as they are.
                    decorations.forEach { item ->
                        if (item is ThemeInfo) {
                            if (themeInfo.id == item.id) {
                                item.status = ThemeStatus.IN_USE.status
                            } else if (item.status == ThemeStatus.IN_USE.status) {
                                item.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }

                    // The list resubmitted follows the tapped item's kind, not
                    // currentSelectedPage.
                    if (themeInfo.isDecoration()) {
                        listAdapter.submitList(decorations, useReplace = true)
                    } else {
                        listAdapter.submitList(themes, useReplace = true)
                    }
                    // A click event is reported with the theme id and the use button, marked
                    // success here and failed in the other branch.
                    ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        idStat.setValue(themeInfo.id)
                        resultStat.setValue(CommonEventValue.Result.SUCCESS)
                        btnStat.setValue(ThemeStatEvent.Btn.USE)
                    }.report()
                } else {
                    ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        idStat.setValue(themeInfo.id)
                        resultStat.setValue(CommonEventValue.Result.FAILED)
                        btnStat.setValue(ThemeStatEvent.Btn.USE)
                    }.report()
                }
            }
        }
    }

    override fun onThemePreviewClick(themeInfo: ThemeInfo) {
        activity?.let {
            // When the route gives no dialog fragment, the preview tap does nothing.
            val pageService = Router.injector.getFragment("/theme_review") as BaseDialogFragment?
            if (pageService != null) {
                val bundle = Bundle()
                val pageUrl = themeInfo.previewUrl
                val pageCoverUrl = themeInfo.themeImage
                val pageAnimUrl =
                    if (MediaFileUtil.isVideoFormat(pageUrl)) pageUrl else (if (MediaFileUtil.isAnimFormat(pageUrl)) pageUrl else "")
                val pageGifUrl = if (MediaFileUtil.isVideoFormat(pageUrl)) pageCoverUrl else pageUrl
                val goodsInfo = StoreGoodsInfo.create(
                    pageCoverUrl,
                    pageGifUrl,
                    pageAnimUrl
                )
                // The goods info reaches the preview dialog through its arguments under this key,
                // set before show.
                bundle.putParcelable("extra_good_info", goodsInfo)
                pageService.arguments = bundle
                pageService.show(it.supportFragmentManager)
            }
        }
    }

    companion object {
        /**
         * The page keys are compared as plain strings everywhere in this class.
         */
        const val PAGE_THEME = "page_theme" // 主题
        const val PAGE_DECORATION = "page_decoration" // 装扮
    }

}
