/*
 * Runs the screen for writing and publishing a moment made of text, picked media and a visibility
 * range. mediaList backs the grid adapter. While there are fewer than nine media it normally ends
 * with one add-button item. Selection, drag moves and removal all edit that list and then notify
 * the adapter. The publish button is enabled while there is trimmed text or real media. Publishing
 * passes content, mediaList and visibleType to the view model and finishes on success. The range
 * screen is opened with the current visibleType and hands a new one back under the same extra key.
 */
package com.lanlatix.alrivio.moment.usermoment.publish

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.ImageInfo
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.MomentMediaBinder
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModelFactory
import com.lanlatix.alrivio.moment.viewmodel.MomentPubViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import app.settings.Result2 as Resource2
import common.LazyFactory
import databinding.ActivityMomentPublishBinding
import app.decor.GridSpacingItemDecoration
import drag.MediaDragCallback
import inject.StatusBarHelper
import media.openImagePreview
import momentdata.MomentMediaItem
import toast.ToastUtil
import density.DensityUtils

class MomentPublishActivity : BaseActivity(), MediaDragCallback.MediaDragListener, MomentMediaBinder.Listener {

    private val binding: ActivityMomentPublishBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentPublishBinding.inflate(layoutInflater)
    }

    private val momentPubViewModel by viewModels<MomentPubViewModel> {
        MomentListViewModelFactory()
    }

    /**
     * Built lazily against this activity's result registry. A returned media list is used as is.
     * Otherwise a single uriPath/browserPath pair is wrapped into one ImageInfo stamped with the
     * current time. A result with neither is dropped.
     */
    private val selectImageObserver by LazyFactory.create {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(source: String, requestCode: Int, uriPath: String?, browserPath: String?, mediaType: MediaType, mediaList: List<MediaInfo>?) {
                if (mediaList != null) {
                    onMediaSelected(mediaList)
                } else {
                    if (uriPath != null && browserPath != null) {
                        onMediaSelected(listOf(
                            ImageInfo(uriPath, browserPath,  System.currentTimeMillis())
                        ))
                    }
                }
            }
        }
    }

    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var dragCallback: MediaDragCallback

    private val mediaAdapter = MultiTypeAdapter()
    /**
     * The same list object is set as the adapter's items, so what the grid shows is this list once
     * the adapter is notified.
     */
    private var mediaList = mutableListOf<MomentMediaItem>()

    /**
     * Sent with the publish request. It starts as visible to all and changes only when the range
     * screen returns RESULT_OK.
     */
    private var visibleType = MomentVisibleRange.VISIBLE_TO_ALL.value

    /**
     * Registered as a property initializer so it exists before the activity starts. Missing result
     * data or a missing extra falls back to visible to all.
     */
    private val rangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            visibleType = result.data?.getIntExtra("visible_type", MomentVisibleRange.VISIBLE_TO_ALL.value) ?: MomentVisibleRange.VISIBLE_TO_ALL.value
            updateVisibleRangeText()
        }
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this@MomentPublishActivity)
        setContentView(binding.root)

        // This activity receives the binder's item callbacks, such as add and preview clicks.
        mediaAdapter.register(MomentMediaItem::class.java, MomentMediaBinder(this))
        // With three columns, items get 8 dp gaps both horizontally and vertically.
        val mediaSpace = DensityUtils.dpToPx(8)
        binding.rvMedia.apply {
            adapter = mediaAdapter
            val columns = 3
            layoutManager = GridLayoutManager(context, columns)
            addItemDecoration(GridSpacingItemDecoration(columns, mediaSpace, mediaSpace, true))
        }
        // The drag callback reports reorders back through onMoved on this activity.
        dragCallback = MediaDragCallback(this@MomentPublishActivity, mediaAdapter)
        itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvMedia)

        // On the still-empty list this appends the add button, so the grid never starts blank.
        refreshMediaList()

        // The observer must be attached here before onAddClicked can launch the selector.
        lifecycle.addObserver(selectImageObserver)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onContentTextChanged()
            }
        })
        binding.ivBack.setOnClickListener { onBackClicked(it) }

        binding.btnPublish.setOnClickListener { onPublishClicked(it) }

        binding.layoutVisibleRange.setOnClickListener { onRangeClicked(it) }
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onPublishClicked(v: View) {
        pubTopicMoment()
    }

    private fun onRangeClicked(v: View) {
        openRangePage()
    }

    private fun onContentTextChanged() {
        updatePublishButton()
    }

    private fun onMediaSelected(list: List<MediaInfo>) {
        addMediaItems(list)
    }

    private fun openRangePage() {
        val intent = Intent(this, MomentPublishRangeActivity::class.java)
        intent.putExtra("visible_type", visibleType)
        rangeLauncher.launch(intent)
    }

    private fun addMediaItems(list: List<MediaInfo>) {
        // An empty selection leaves the list untouched, add button included.
        if (list.isEmpty()) return
        // drop the trailing add button before appending the selection
        mediaList.removeLast()
        list.forEach {
            mediaList.add(MomentMediaItem(it.uri, it.filePath))
        }
        // Example: 3 media plus the add button, then 2 picked, gives 5 media, and since 5 < 9 the
        // add button comes back. Picking 6 instead gives 9 media and no add button.
        if (mediaList.size < MaxMediaCount) {
            mediaList.add(MomentMediaItem(null, null, true))
        }
        mediaAdapter.notifyDataSetChanged()
        updatePublishButton()
    }

    private fun pubTopicMoment() {
        showLoading()
        val content = binding.etContent.text.toString().trim()
        // Observed with this activity as owner. Loading is hidden on every emission. A failure
        // shows its message and keeps the screen open so the user can try again.
        momentPubViewModel.pubMoment(content, mediaList, visibleType).observe(this) { result ->
            hideLoading()
            if (result is Resource2.Success) {
                ToastUtil.showToast(com.lanlatix.alrivio.R.string.common_success)
                finish()
            } else if (result is Resource2.Failure){
                ToastUtil.show(result.error.msg)
            }
        }
    }

    /**
     * Any value other than visible to all shows the friends text.
     */
    private fun updateVisibleRangeText() {
        binding.tvVisibleRange.text = ResourceUtils.getString(
            if (visibleType == MomentVisibleRange.VISIBLE_TO_ALL.value) {
                R.string.moment_topic_pub_visible_all_tips
            } else {
                R.string.moment_topic_pub_visible_friend_tips
            }
        )
    }

    private fun updatePublishButton() {
        val hasText = binding.etContent.text.toString().trim().isNotEmpty()
        // One entry is the add button, so a lone add button (size 1) counts as no media. Nine
        // media with no add button still give size 9 > 1.
        val hasMedia = mediaList.size > 1
        binding.btnPublish.isEnabled = hasText || hasMedia
    }

    /**
     * Called once from initView, where the list is empty, so only the plain append runs in
     * practice.
     */
    private fun refreshMediaList() {
        if (mediaList.size < MaxMediaCount) {
            if (mediaList.size > 0) {
                mediaList.add(mediaList.size - 1, MomentMediaItem(null, null, true))
            } else {
                mediaList.add(MomentMediaItem(null, null, true))
            }
        } else {
            mediaList.subList(0, 8)
        }
        mediaAdapter.items = mediaList
        mediaAdapter.notifyDataSetChanged()
    }

    /**
     * The item is moved in place and announced as a move, so the adapter animates it rather than
     * rebinding the whole grid.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || toPosition < 0 ||
            fromPosition > mediaList.size || toPosition > mediaList.size) {
            return
        }
        val removeItem = mediaList.removeAt(fromPosition)
        mediaList.add(toPosition, removeItem)
        mediaAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onDragEnded() {
    }

    /**
     * A full list of nine has no add button. Example: removing position 2 from 9 media leaves 8,
     * an add button is appended at index 8, and the adapter gets a removal at 2 and an insertion
     * at 8.
     */
    override fun onItemRemoved(position: Int) {
        if (position < 0 || position >= mediaList.size) {
            return
        }

        mediaList.removeAt(position)

        val addButtonList = mediaList.filter {
            it.isAddButton
        }
        if (addButtonList.isEmpty()) {
            mediaList.add(MomentMediaItem(null, null, true))
        }

        // The removal is notified first, then an add button appended just before is announced
        // as an insertion.
        mediaAdapter.notifyItemRemoved(position)
        if (addButtonList.isEmpty()) {
            mediaAdapter.notifyItemInserted(mediaList.size - 1)
        }

        updatePublishButton()
    }

    override fun onAddClicked() {
        // the add button occupies one slot of the list
        val size = MaxMediaCount - mediaList.size + 1
        selectImageObserver.launch("",
            null,
            MediaType.ALL, true, size)
    }

    override fun onPreviewClicked(position: Int) {
        val list = arrayListOf<String>()
        // A null path becomes an empty string so the preview list keeps one entry per media item.
        mediaList.filter {
            !it.isAddButton
        }.forEach {
            list.add(it.path ?: "")
        }
        // The add button is always last, so a media position matches its index in the preview
        // list.
        openImagePreview(this, list, position, ProfileManager.getMyUid())
    }

    companion object {
        /**
         * At most nine media. While fewer are present, the list holds one extra add-button slot.
         */
        private const val MaxMediaCount = 9
    }
}
