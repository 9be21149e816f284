package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.AddThemeItemBinder
import com.lanlatix.alrivio.couple.adapter.ThemeItemBinder
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.data.ThemeInfo
import com.lanlatix.alrivio.couple.data.ThemeStatus
import com.lanlatix.alrivio.couple.databinding.FragmentLoveHouseThemePanelBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.LoveHouseThemeViewModel
import com.lanlatix.alrivio.couple.viewmodel.LoveHouseViewModel
import app.decor.GridSpacingItemDecoration
import diff.ThemeDiffCallback
import listener.ThemePanelListener
import lovehouse.AddThemeItem
import lovehouse.LoveHouseTheme
import app.settings.Result2 as Resource

class LoveHouseThemePanelFragment : BottomDialogFragment(R.layout.fragment_love_house_theme_panel), ThemePanelListener {
    private val binding by fragmentViewBinding(FragmentLoveHouseThemePanelBinding::bind)
    /**
     * Both view models are scoped to the activity, so the panel shares state with its host and
     * survives being dismissed and reopened.
     */
    private val themeViewModel by viewModels<LoveHouseThemeViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = LoveHouseThemePanelFragmentThemeViewModelClosure3
    )

    private val loveHouseViewModel by viewModels<LoveHouseViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { CoupleViewModelFactory() }
    )

    private val listAdapter by lazy { MultiTypeListAdapter<LoveHouseTheme>(ThemeDiffCallback()) }
    private val themes = ArrayList<LoveHouseTheme>()
    private var cpLevel: Int = -1
    private var cpStatus: Int = LoveHouseType.NoCouplePartner.status

    private val selectImageObserver: SelectImageLifecycleObserver by lazy {
        object : SelectImageLifecycleObserver(requireActivity().activityResultRegistry, SELECT_IMAGE_KEY) {
            override fun onResult(
                source: String,
                requestCode: Int,
                path: String?,
                name: String?,
                mediaType: MediaType,
                images: List<MediaInfo>?
            ) {
                // only handle the request started in onAddThemeClick
                if (source == "1") {
                    onImageSelectResult(path, name)
                }
            }
        }
    }

    private fun onImageSelectResult(path: String?, name: String?, logPrefix: String? = null) {
        showLoading()
        // A null path is sent as an empty string; on any result other than Success the loading
        // indicator is dismissed and nothing else changes.
        loveHouseViewModel.uploadCover(path ?: "").observe(this) {
            dismissLoading()
            when (it) {
                is Resource.Success -> {
                    // The uploaded cover is published through the activity-scoped view model so
                    // other screens of the same activity see the new theme image.
                    themeViewModel.themeSelectLD.value = it.data
                }
                else -> {

                }

            }
        }
    }

    private fun showThemes(list: List<LoveHouseTheme>) {
        themes.clear()
        themes.addAll(list)
        // The add tile is inserted after the server list, so it is always the first cell;
        // ThemeInfo positions are therefore shifted by one.
        themes.add(0, AddThemeItem())
        listAdapter.updateItems(themes, true)
    }

    override fun initViews() {
        super.initViews()

        // The observer registers with the activity's result registry under SELECT_IMAGE_KEY, so it
        // must be added before the user can tap the add tile.
        lifecycle.addObserver(selectImageObserver)

        // cpStatus is read here once; the binder keeps the married flag from onCreate arguments
        // and won't see later changes.
        listAdapter.register(AddThemeItem::class.java, AddThemeItemBinder(this, cpStatus == LoveHouseType.AfterMarried.status))
        listAdapter.register(ThemeInfo::class.java, ThemeItemBinder(this))
        binding.recyclerView.adapter = listAdapter
        // Two columns; the decoration below must use the same span count of 2.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        val margin = ScreenUtil.dpToPx(4f)
        val itemSpacing = ScreenUtil.dpToPx(12f)
        val edge = ScreenUtil.dpToPx(16f)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, margin, itemSpacing, false, edge))
    }

    override fun loadData() {
        super.loadData()
        themeViewModel.loadTheme()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds the whole list, replacing local status edits made in
        // onThemeClick.
        themeViewModel.themesResultLD.observe(viewLifecycleOwner) {
            showThemes(it)
        }

    }

    override fun onAddThemeClick() {
        // The "1" tag must match the source check in the result observer, or the picked image is
        // ignored.
        selectImageObserver.selectImage("1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults remain: level -1 and the no-partner status.
        arguments?.let {
            cpLevel = it.getInt("extra_cp_level")
            cpStatus = it.getInt("extra_cp_status")
        }
    }

    override fun onThemeClick(themeInfo: ThemeInfo) {
        showLoading()
        themeViewModel.updateTheme(themeInfo.themeId).observe(this) {
            dismissLoading()
            when (it) {
                is Resource.Success -> {
                    themeViewModel.themeSelectLD.value = themeInfo.themeImg
                    // Only one theme may be IN_USE: the chosen one is marked and every other
                    // ThemeInfo is reset, mutating the shared items before the adapter diff.
                    themes.forEach { item ->
                        if (item is ThemeInfo) {
                            if (item.themeId == themeInfo.themeId) {
                                item.status = ThemeStatus.IN_USE.status
                            } else {
                                item.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }
                    listAdapter.updateItems(themes, true)
                }
                else -> {

                }
            }
        }
    }

    companion object {
        const val TAG = "LoveHoseThemePanelFragment"
        private const val SELECT_IMAGE_KEY = "SelectImage.LoveHouseThemePanelFragment"
    }
}
