/*
 * Lets the user choose a party cover from preset covers or a picked image, optionally set a banner
 * and toggle fan notification, then submit the party. Every choice is written into
 * statusInfo.configInfo, which the preview, the finish button and the submit requests all read.
 * listItems is the one list shown by the adapter: an add entry or the local cover sits at index 0,
 * followed by the presets. Picked images arrive through onImageSelected and replacement banners
 * through onNewIntent; their local file paths go to coverUrl and bannerUrl for upload, while
 * configInfo gets the uri. onFinishClick uploads any local files before doEditOrCreate sends the
 * edit or create request.
 */
package com.lanlatix.alrivio.party.eidt

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import bannerdialog.DialogHelper
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.TextViewUtil
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.data.PartyEditType
import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import app.settings.Result2 as Resource
import common.LazyFactory
import coveradapter.AddCoverBinder
import coveradapter.CoverItemBinder
import coveradapter.OnCoverSelectListener
import databinding.SelectPartyCoverBinding
import app.decor.GridSpacingItemDecoration
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import partycover.AddCoverItem
import partycover.CoverItem
import listitem.ListItem
import partylist.PartySquareItemFactory
import toast.ToastUtil

/**
 * The activity is its own cover listener, so the item binders call back into onCoverItemSelected,
 * onPickCover and removeSelectedCover.
 */
class SelectPartyCoverActivity : BaseActivity(), OnCoverSelectListener {

    /**
     * Created without locking; it is first read in initViews through setContentView.
     */
    private val binding: SelectPartyCoverBinding by lazy(
        LazyThreadSafetyMode.NONE,
        SelectPartyCoverActivitySpecialInlinedViewBindingClosure(this)
    )
    private val partyViewModel by viewModels<PartyViewModel>(factoryProducer = SelectPartyCoverActivityPartyViewModelClosure2)
    private val coverListAdapter by LazyFactory.create { MultiTypeListAdapter<ListItem>(PartySquareItemFactory()) }
    private val coverClipParam by lazy { ClipParamData(0, 2.3, true) }
    internal val bannerClipParam by lazy { ClipParamData(0, 3.9, true) }

    /**
     * Cover urls from the official config, filled by loadData or, while still empty, from the
     * manager cache in loadCoverList.
     */
    internal val presetCovers = mutableListOf<String>()
    /**
     * Passed to the adapter by reference, so each change below is followed by submitList to
     * redraw.
     */
    private var listItems: MutableList<ListItem> = mutableListOf()

    var editType: Int? = null

    var statusInfo: PartyActivityStatusInfo? = null

    /**
     * Local file paths of the picked cover and banner, kept only for the upload in onFinishClick;
     * configInfo holds the matching uri instead.
     */
    internal var coverUrl: String? = null
    internal var bannerUrl: String? = null
    /**
     * Collects every path accepted by onImageSelected so onDestroy can delete those files.
     */
    private val selectedImagePath: MutableList<String> by lazy(SelectPartyCoverActivitySelectedImagePathClosure2)

    internal val selectImageObserver: SelectImageLifecycleObserver by lazy {
        SelectPartyCoverActivitySelectImageObserverClosure2x1(this, activityResultRegistry)
    }

    /**
     * The result is ignored unless both path and uri are non-empty. A cover takes the place of the
     * add entry at index 0 and is then selected, which moves the preview and activityCover to its
     * uri; a banner only updates configInfo and the banner status text.
     */
    internal fun onImageSelected(source: String, path: String?, uri: String?) {
        if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
            selectedImagePath.add(path)
            if (source == "source_cover") {
                coverUrl = path
                statusInfo?.configInfo?.activityCover = uri
                val addItemIdx = listItems.indexOfFirst { it is AddCoverItem }
                if (addItemIdx != -1) {
                    listItems.removeAt(addItemIdx)
                }
                listItems.add(0, CoverItem(uri, true))
                selectCoverItem(0)
                return
            }
            if (source == "source_banner") {
                bannerUrl = path
                statusInfo?.configInfo?.banner = uri
                updateBannerState()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        coverListAdapter.register(CoverItem::class.java, CoverItemBinder(this@SelectPartyCoverActivity))
        coverListAdapter.register(AddCoverItem::class.java, AddCoverBinder(this@SelectPartyCoverActivity))
        binding.rvCover.apply {
            layoutManager = GridLayoutManager(this@SelectPartyCoverActivity, 2, GridLayoutManager.VERTICAL, false)
            adapter = coverListAdapter
            addItemDecoration(GridSpacingItemDecoration(
                2, ResourceUtils.getDimension(R.dimen.party_cover_list_item_space).toInt(),
                ResourceUtils.getDimension(R.dimen.party_cover_list_item_space).toInt(), true
            ))
        }
        binding.btnFinish.setOnClickListener { onFinishClick() }
        binding.btnBanner.setOnClickListener {
            // With no banner yet the tap opens a dialog; once a banner is set it opens the preview
            // page with the banner uri instead.
            statusInfo?.configInfo?.banner.let { banner ->
                if (banner.isNullOrEmpty()) {
                    DialogHelper.show(supportFragmentManager, SelectPartyCoverActivityInitViewsClosure3x1(this))
                } else {
                    Router.build(this, "/party/banner_preview")
                        .withString("extra_banner_url", statusInfo?.configInfo?.banner).start()
                }
            }
        }
        binding.btnNotifyFans.setOnClickListener {
            statusInfo?.configInfo?.let {
                it.notifyFans = !it.notifyFans
                updateNotifyFansIcon()
            }
        }
        // Added here so the picker is bound to the activity lifecycle before onPickCover or the
        // banner dialog can launch it.
        lifecycle.addObserver(selectImageObserver)
        refreshViews()
    }

    override fun loadData() {
        super.loadData()
        // initViews may already have built the list from cached or empty presets, so each success
        // replaces presetCovers and rebuilds the list.
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) {
            if (it is Resource.Success) {
                presetCovers.clear()
                presetCovers.addAll(it.data.covers)
                loadCoverList()
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A replacement banner comes back to this same instance as a new intent and is applied the
        // same way as a picked banner.
        val path = intent?.getStringExtra("extra_replace_banner_path")
        val uri = intent?.getStringExtra("extra_replace_banner_uri")
        if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
            bannerUrl = path
            statusInfo?.configInfo?.banner = uri
            updateBannerState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletion runs on the IO executor after teardown; the list is never cleared, so the task
        // sees every path added while the screen was open.
        Dispatcher.ioExecutor().execute {
            selectedImagePath.forEach { FileUtils.delete(it) }
        }
    }

    private fun onFinishClick() {
        showLoading()
        // Copied to locals so the values stay fixed while the upload is pending and can be smart
        // cast.
        val coverUrl = coverUrl
        val bannerUrl = bannerUrl
        val paths = mutableListOf<String>().apply {
            if (!coverUrl.isNullOrEmpty()) add(coverUrl)
            if (!bannerUrl.isNullOrEmpty()) add(bannerUrl)
        }
        // With no local files there is nothing to upload, so configInfo is sent as it is.
        // Otherwise the upload result goes to an observer built from the paths and both locals.
        if (paths.isEmpty()) {
            doEditOrCreate()
        } else {
            partyViewModel.uploadPartyImage(coverUrl, bannerUrl).observe(this,
                SelectPartyCoverActivityOnFinishClickClosure(paths, this, coverUrl, bannerUrl)
            )
        }
    }

    private fun refreshViews() {
        statusInfo?.let {
            binding.coverPreview.bindStatusInfo(it)
        }
        loadCoverList()
        updateBannerState()
        updateNotifyFansIcon()
        updateFinishButton()
    }

    internal fun loadCoverList() {
        // The local cover exists only in listItems, so it has to be carried across the rebuild.
        val localCover = listItems.firstOrNull { it is CoverItem && it.isLocal } as? CoverItem
        // A new list object instead of clear(), so the list the adapter currently holds is not
        // changed before submitList.
        listItems = mutableListOf()
        if (presetCovers.isEmpty()) {
            getPartyActivityManager().getCachedOfficialConfig()?.covers?.let {
                presetCovers.clear()
                presetCovers.addAll(it)
            }
        }
        val coverUrl = statusInfo?.configInfo?.activityCover
        // Is -1 when the cover is a local uri or is not among the presets.
        val selectedIdx = presetCovers.indexOfFirst { it == coverUrl }
        // the add-cover entry, or the locally picked cover, sits at index 0, so preset covers are
        // shifted by one
        listItems.add(localCover?.let { CoverItem(it.url, true) } ?: AddCoverItem)
        // When the current cover is not among the presets, selectedIdx is -1 and this yields 0,
        // the entry at index 0, so selectCoverItem selects the local cover or nothing. Example:
        // cover "x" with presets [a, b] gives 0; cover "b" gives 1 + 1 = 2.
        val defaultSelectedIdx = if (coverUrl.isNullOrEmpty()) 1 else 1 + selectedIdx
        for (cover in presetCovers) {
            listItems.add(CoverItem(cover))
        }
        coverListAdapter.submitList(listItems)
        // With an empty cover the first preset at index 1 is chosen. With no presets, getOrNull
        // returns null and nothing is selected.
        selectCoverItem(defaultSelectedIdx)
        updateFinishButton()
    }

    private fun updateFinishButton() {
        statusInfo?.configInfo?.activityCover.let {
            // Submitting needs only a cover; the banner state does not affect the button.
            binding.btnFinish.isEnabled = it.isNullOrEmpty().not()
        }
    }

    private fun updateNotifyFansIcon() {
        if (statusInfo?.configInfo?.notifyFans == true) {
            TextViewUtil.setIcon(binding.btnNotifyFans, R.drawable.party_notify_selected_ic)
        } else {
            TextViewUtil.setIcon(binding.btnNotifyFans, R.drawable.party_notify_no_select_ic)
        }
    }

    override fun onCoverItemSelected(index: Int) {
        selectCoverItem(index)
    }

    /**
     * Returns early for the add entry, for an index out of range, or for an item that is already
     * selected, so a repeated tap does nothing. Otherwise the item's url becomes activityCover and
     * the preview shows it.
     */
    private fun selectCoverItem(index: Int) {
        val item = (listItems.getOrNull(index) as? CoverItem) ?: return
        if (item.isSelected) return
        statusInfo?.configInfo?.activityCover = item.url
        binding.coverPreview.updateCover(item.url)
        // 清除其他的选中区域
        listItems.forEachIndexed { i, data ->
            (data as? CoverItem)?.also { d -> d.isSelected = i == index }
        }
        coverListAdapter.submitList(listItems, true)
    }

    private fun updateBannerState() {
        statusInfo?.configInfo?.banner.let {
            if (it.isNullOrEmpty()) {
                binding.tvBannerStatus.text = ResourceUtils.getString(R.string.party_banner_go_upload)
            } else {
                binding.tvBannerStatus.text = ResourceUtils.getString(R.string.party_banner_uploaded)
            }
        }
        updateFinishButton()
    }

    override fun onPickCover() {
        selectImageObserver.launch("source_cover", coverClipParam)
    }

    override fun removeSelectedCover() {
        // drop the locally picked cover
        val addIdx = listItems.indexOfFirst { it is CoverItem && it.isLocal }
        val removed = listItems.removeAt(addIdx) as CoverItem
        coverUrl = null
        // activityCover is cleared only when the removed local cover was the selection, so a
        // chosen preset stays. The empty string then disables the finish button.
        if (statusInfo?.configInfo?.activityCover == removed.url) {
            statusInfo?.configInfo?.activityCover = ""
        }
        // put the add-cover entry back in front
        listItems.add(0, AddCoverItem)
        coverListAdapter.submitList(listItems)
        updateFinishButton()
    }

    internal fun doEditOrCreate() {
        // Only the Edit and Create types send a request. Edit sends the activity id with the
        // config and, on success, opens the party detail page with CLEAR_TOP so the activities
        // above it are closed.
        if (editType == PartyEditType.Edit.type) {
            val data = statusInfo ?: return
            val configInfo = data.configInfo ?: return
            val activityId = data.activityId
            partyViewModel.editPartyActivity(activityId, configInfo).observe(this) {
                // Each emitted result is shown as a toast and ends the loading state started in
                // onFinishClick, whether it succeeded or not.
                ToastUtil.showResult(it)
                hideLoading()
                if (it is Resource.Success) {
                    Router.build(this@SelectPartyCoverActivity, "/party/party_detail")
                        .withLong("extra_activity_id", activityId)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start()
                }
            }
        } else if (editType == PartyEditType.Create.type) {
            val data = statusInfo ?: return
            val configInfo = data.configInfo ?: return
            // Create sends only the config; on success it shows a dialog that cannot be cancelled,
            // and its positive action is handled by the closure built with this activity.
            partyViewModel.createPartyActivity(configInfo).observe(this) {
                ToastUtil.showResult(it)
                hideLoading()
                if (it is Resource.Success) {
                    CommonDialog.CommonDialogBuilder()
                        .setMessage(ResourceUtils.getString(R.string.party_create_activity_submit_review_msg))
                        .setCancelable(false)
                        .setOnPositive(SelectPartyCoverActivityDoEditOrCreateClosure2x1(this@SelectPartyCoverActivity))
                        .show(supportFragmentManager)
                }
            }
        }
    }
}
