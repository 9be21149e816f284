/*
 * Implements a media picker screen. It reads its limits and options from the launching intent,
 * checks the media read permissions, then has the view model load folders and shows the chosen
 * folder in a three-column grid. A single pick leaves through the clip launcher, the preview
 * launcher or a direct video return, and each of these ends in finishWithResult, which sets the
 * result extras and finishes. In multi-select mode, checked items are gathered in selectedImages
 * and returned by the confirm button. The dataLoaded and permissionRequesting flags stop onResume
 * from loading twice or from acting while a permission request is still open.
 */
package com.lanlatix.alrivio.imageselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decor.GridSpacingItemDecoration
import app.log2.Logger2
import app.ui.binding.ImageSelectActivityBinding
import app.ui.util.isGif
import viewutil.show
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.storage.file.clipImagePath
import com.lanlatix.frame.storage.file.takePhotoImagePath
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import imageselect.adapter.AddItemAdapter
import imageselect.adapter.FolderAdapter
import imageselect.adapter.ImageAdapter
import imageselect.adapter.SpaceAdapter
import imageselect.adapter.VideoAdapter
import com.lanlatix.alrivio.imageselect.clip.ClipImageLauncher
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.clip.avatarClipParam
import com.lanlatix.alrivio.imageselect.model.AddInfo
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.model.SpaceInfo
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewLauncher
import com.lanlatix.alrivio.imageselect.util.MediaPickerScenario
import com.lanlatix.alrivio.imageselect.viewmodel.MediaSelectViewModel
import com.lanlatix.alrivio.permission.PermissionUtils
import imageselect.FolderInfo
import media.select.MediaPickListener
import com.lanlatix.frame.imageselect.takePhoto.TakePhotoLifecycleObserver as TakePhotoObserver
import immersive.ImmersiveUtil
import java.io.File

/**
 * Passes itself as the MediaPickListener to the grid and folder adapters built in initListViews,
 * so the album, image, video and count callbacks below run on this activity.
 */
class ImageSelectActivity : BaseActivity(), MediaPickListener {

    companion object {
        private const val TAG = "ImageSelectActivity"
    }

    /**
     * Created once, on first access, with no locking, so it must only be touched from the main
     * thread.
     */
    val binding: ImageSelectActivityBinding by lazy(
        LazyThreadSafetyMode.NONE,
        ImageSelectActivitySpecialInlinedViewBindingClosure(this)
    )
    /**
     * Resolved on first access; it supplies folderLiveData, folders, load and selectFolder.
     */
    val viewModel: MediaSelectViewModel by ViewModelLazy(
        MediaSelectViewModel::class,
        ImageSelectActivitySpecialInlinedViewModelsDefaultClosure2(this),
        ImageSelectActivitySpecialInlinedViewModelsDefaultClosure(this),
        ImageSelectActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    private lateinit var imageFolderListAdapter: MultiTypeAdapter
    /**
     * Built only in initListViews, so any callback that reads it before loadMedia has run would
     * throw UninitializedPropertyAccessException.
     */
    internal lateinit var selectImageListAdapter: MultiTypeAdapter

    private lateinit var gridLayoutManager: GridLayoutManager

    private lateinit var clipImageObserver: ClipImageLauncher
    /**
     * Named with a timestamp once per activity instance and reused for every shot, so a retake
     * overwrites the earlier file; it stays null when takePhotoImagePath is null, and then the
     * camera is never launched.
     */
    internal var takePhotoFile: File? = null
    internal lateinit var takePhotoObserver: TakePhotoObserver
    /**
     * Replaced with a new timestamped file before each clip and read back in onClipResult to build
     * the result.
     */
    internal var clipOutputFile: File? = null
    private lateinit var selectPreviewObserver: SelectPreviewLauncher

    /**
     * Set by loadMedia, so onResume does not load a second time.
     */
    private var dataLoaded = false
    /**
     * Stays true while the system permission request is open, so onResume does not show the denial
     * dialog too early.
     */
    internal var permissionRequesting = false

    private var clipParamData: ClipParamData? = null
    private var gifOption: Boolean = false
    internal var multiSelect = false
    /**
     * Values above 1 turn on multi-select, and the value also caps how many items onCountChanged
     * will check.
     */
    private var maxSelectNum = 1
    /**
     * Its order sets the badge numbers: an item's number is its index plus one.
     */
    private val selectedImages = ArrayList<MediaInfo>()

    private var source: String = ""
    private var mediaType: MediaType = MediaType.ALL
    /**
     * Only read in this class, where it is passed to the preview launcher.
     */
    private var scenarioType: String = MediaPickerScenario.OTHER.type

    /**
     * Missing extras fall back to defaults. For example, key_max_num 9 gives multiSelect true,
     * while 1 or no extra gives single select. A key_media_type that is absent or not a MediaType
     * becomes ALL.
     */
    override fun initParams() {
        super.initParams()
        source = intent.getStringExtra("source") ?: ""
        maxSelectNum = intent.getIntExtra("key_max_num", 1)
        multiSelect = maxSelectNum > 1
        clipParamData =
            intent.getParcelableExtra("key_clip_param_data")
        mediaType = intent.getSerializableExtra("key_media_type") as? MediaType
            ?: MediaType.ALL
        gifOption = intent.getBooleanExtra("key_gif_option", false)
    }

    override fun initContent() {
        super.initContent()
        ImmersiveUtil.applyImmersive(this)

        setContentView(binding.root)

        // The launchers are registered before the permission request, so they exist before any
        // grid tap or camera result can reach them.
        registerObservers()

        requestPermissions()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds the whole grid for that folder.
        viewModel.folderLiveData.observe(this, FunctionObserver { folderInfo ->
            showFolderImages(folderInfo as FolderInfo)
        })
    }

    fun registerObservers() {
        clipImageObserver = object : ClipImageLauncher(activityResultRegistry) {
            override fun onClipResult(resultCode: Int) {
                // A cancelled clip keeps the picker open. Any other result code finishes with the
                // clipped file's path and that code.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                onImageSelected(clipOutputFile?.absolutePath, resultCode)
            }
        }
        lifecycle.addObserver(clipImageObserver)
        takePhotoImagePath?.let { takePhotoFile = File(it, "${System.currentTimeMillis()}.jpg") }
        takePhotoObserver = object : TakePhotoObserver(activityResultRegistry) {
            override fun onResult(resultCode: Int) {
                Logger2.log(TAG, "takePhotoObserver onResult: $resultCode")
                // Non-OK camera results are ignored and the picker stays open.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                handleTakePhotoResult()
            }
        }
        this.lifecycle.addObserver(takePhotoObserver)
        selectPreviewObserver = object : SelectPreviewLauncher(activityResultRegistry) {
            override fun onSelectPreviewResult(
                source: String,
                resultCode: Int,
                filePath: String?,
                uri: String?,
                thumbnailPath: String?
            ) {
                // Only single-select finishes here. In multi-select mode, or on any non-OK result,
                // the preview simply returns to the grid.
                if (resultCode == Activity.RESULT_OK && !multiSelect) {
                    finishWithResult(
                        filePath,
                        uri,
                        resultCode,
                        MediaType.IMAGE,
                        thumbnailPath
                    )
                }
            }
        }
        this.lifecycle.addObserver(selectPreviewObserver)
    }

    /**
     * Launches the camera into takePhotoFile, asking for the camera permission first when it is
     * missing; a denial does nothing.
     */
    override fun onCancel() {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            takePhotoFile?.let { takePhotoObserver.takePhoto(it) }
        } else {
            PermissionUtils.createPermissionRequest(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        takePhotoFile?.let { takePhotoObserver.takePhoto(it) }
                    }
                }
        }
    }

    override fun onConfirm() {
        onCancel()
    }

    /**
     * Videos skip both clip and preview and return at once with RESULT_OK and no thumbnail.
     */
    override fun onVideoSelected(videoInfo: VideoInfo) {
        finishWithResult(
            videoInfo.filePath,
            videoInfo.uri,
            Activity.RESULT_OK,
            MediaType.VIDEO,
        )
    }

    fun requestPermissions() {
        // Set before the check and cleared in both branches, so onResume only falls back to its
        // own check after this request has finished. Granted loads the media, denied shows the
        // settings dialog; when the permissions are already held, the media loads at once.
        this.permissionRequesting = true
        if (!PermissionUtils.hasPermissions(this, *getPermissions())) {
            PermissionUtils.createPermissionRequest(this)
                .request(*getPermissions())
                .subscribe { granted ->
                    this.permissionRequesting = false
                    if (granted) {
                        loadMedia()
                    } else {
                        showPermissionDialog()
                    }
                }
        } else {
            this.permissionRequesting = false
            loadMedia()
        }
    }

    internal fun loadMedia() {
        // Marked loaded first. initListViews must run before viewModel.load, because the folder
        // observer writes into selectImageListAdapter.
        dataLoaded = true
        initListViews()
        viewModel.load(mediaType, gifOption)
    }

    fun getPermissions(): Array<String> {
        // Below API 33, READ_EXTERNAL_STORAGE covers all media. From 33 on, the permissions are
        // split by type, and ALL needs both image and video, each of which must be granted.
        return if (Build.VERSION.SDK_INT < 33) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else when (mediaType) {
            MediaType.VIDEO -> {
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            }

            MediaType.IMAGE -> {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            }

            MediaType.ALL -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            }
        }
    }

    internal fun handleTakePhotoResult() {
        // Returns quietly if there is no target file or the camera wrote nothing. With clip
        // parameters the photo goes to the clipper; otherwise it goes to preview along with a URI
        // from FileUriHelper.
        val currentTakePhotoFile = takePhotoFile ?: return
        if (!currentTakePhotoFile.exists()) return
        val clipParamData = this.clipParamData
        if (clipParamData != null) {
            clipOutputFile = File(
                clipImagePath ?: this.filesDir.absolutePath,
                "${System.currentTimeMillis()}.jpg",
            )
            clipImageObserver.launch(
                this.takePhotoFile?.absolutePath ?: "",
                this.clipOutputFile!!.absolutePath,
                clipParamData
            )
        } else {
            selectPreviewObserver.launch(
                this.takePhotoFile?.absolutePath,
                FileUriHelper.getFileUri(this, currentTakePhotoFile)?.toString(),
                source,
                scenarioType,
            )
        }
    }

    private fun initListViews() {
        binding.backIv.setOnClickListener {
            finish()
        }

        binding.imageFolderCl.setOnClickListener {
            hideFolderList()
        }

        binding.expandDirClickArea.setOnClickListener {
            if (binding.imageFolderCl.visibility == View.GONE) {
                showFolderList()
            } else {
                hideFolderList()
            }
        }

        // The confirm button appears only in multi-select mode. It returns selectedImages under
        // select_images with RESULT_OK, even when that list is empty.
        if (multiSelect) {
            binding.btnConfirm.show()
            binding.btnConfirm.setOnClickListener {
                val intent = Intent()
                intent.putParcelableArrayListExtra("select_images", selectedImages)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // Maps each item class to its own binder, so one list can mix add, image, video and spacer
        // cells.
        selectImageListAdapter = MultiTypeAdapter()
        selectImageListAdapter.register(AddInfo::class.java, AddItemAdapter(this))
        selectImageListAdapter.register(ImageInfo::class.java, ImageAdapter(this, multiSelect))
        selectImageListAdapter.register(VideoInfo::class.java, VideoAdapter(this))
        selectImageListAdapter.register(SpaceInfo::class.java, SpaceAdapter())

        imageFolderListAdapter = MultiTypeAdapter()
        imageFolderListAdapter.register(FolderInfo::class.java, FolderAdapter(this))

        gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // A SpaceInfo takes all 3 columns, while every other item takes one cell. For example, 8
        // cells fill rows of 3, 3 and 2, and the trailing spacer drops onto its own full row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (selectImageListAdapter.items[position] is SpaceInfo) 3 else 1
            }
        }
        binding.imageListRv.layoutManager = gridLayoutManager
        // Its column count of 3 has to match the grid's span count.
        val decor = GridSpacingItemDecoration(
            3,
            DisplayUtils.dp2px(4f),
            DisplayUtils.dp2px(4f),
            true
        )
        binding.imageListRv.addItemDecoration(decor)
        binding.imageListRv.adapter = selectImageListAdapter

        binding.imageFolderRv.layoutManager = LinearLayoutManager(this)
        binding.imageFolderRv.adapter = imageFolderListAdapter
    }

    /**
     * Reloads viewModel.folders every time the overlay opens and redraws the whole list.
     */
    fun showFolderList() {
        binding.imageFolderCl.visibility = View.VISIBLE
        imageFolderListAdapter.setItems(viewModel.folders)
        imageFolderListAdapter.notifyDataSetChanged()
    }

    fun hideFolderList() {
        binding.imageFolderCl.visibility = View.GONE
    }

    internal fun showFolderImages(folderInfo: FolderInfo) {
        hideFolderList()

        binding.imageDirNameTv.text = folderInfo.folderName
        // The list is built as an add tile (left out for VIDEO), then the folder's media, then one
        // spacer. For example, an IMAGE folder with 5 items gives 7 entries with the media at
        // positions 1 to 5, and those positions are what onCountChanged receives.
        val data = ArrayList<Any>()
        if (mediaType != MediaType.VIDEO) {
            data.add(AddInfo(folderInfo.mediaType))
        }
        data.addAll(folderInfo.folders)
        data.add(SpaceInfo())
        selectImageListAdapter.setItems(data)
        selectImageListAdapter.notifyDataSetChanged()
    }

    /**
     * The view model handles the choice, and the result returns through folderLiveData to
     * showFolderImages, which closes the overlay.
     */
    override fun onAlbumSelected(folderInfo: FolderInfo) {
        viewModel.selectFolder(folderInfo)
    }

    override fun onImageSelected(imageInfo: ImageInfo) {
        // GIFs go to preview even when clipping was requested. The last argument is true only when
        // maxSelectNum is 1.
        if (clipParamData != null && !imageInfo.filePath.isGif()) {
            startClip(imageInfo)
        } else {
            selectPreviewObserver.launch(
                imageInfo.filePath,
                imageInfo.uri,
                source,
                scenarioType,
                maxSelectNum == 1
            )
        }
    }

    fun startClip(info: ImageInfo?) {
        // A null info or path does nothing. Without clipParamData, the clip uses avatarClipParam.
        val filePath = info?.filePath ?: return
        clipOutputFile = File(
            clipImagePath ?: this.filesDir.absolutePath,
            "${System.currentTimeMillis()}.jpg",
        )
        clipImageObserver.launch(
            filePath,
            clipOutputFile!!.absolutePath,
            clipParamData ?: avatarClipParam
        )
    }

    override fun onCountChanged(position: Int) {
        val obj = selectImageListAdapter.items[position]
        if (obj is MediaInfo) {
            val imageInfo = obj
            // A new check is refused once the limit is reached, but unchecking is always allowed.
            if (!imageInfo.isChecked && selectedImages.size >= maxSelectNum) {
                return
            }
            imageInfo.isChecked = !imageInfo.isChecked
            if (imageInfo.isChecked) {
                // 添加元素
                selectedImages.add(imageInfo)
                imageInfo.number = selectedImages.size
                selectImageListAdapter.notifyItemChanged(position)
            } else {
                // 移除元素
                imageInfo.number = 0
                selectImageListAdapter.notifyItemChanged(position)
                // Example: with A=1, B=2, C=3 checked, unchecking B removes index 1, and the loop
                // renumbers C to 2. If the item is not found, the index -1 becomes 0 and every
                // remaining item is renumbered.
                var index = selectedImages.indexOf(imageInfo)
                if (index != -1) {
                    selectedImages.removeAt(index)
                }
                // 更新后面的元素编号
                for (i in index.coerceAtLeast(0) until selectedImages.size) {
                    val image = selectedImages[i]
                    image.number = i + 1  // 更新编号
                    // Finds each renumbered item's row by searching the adapter's current items.
                    selectImageListAdapter.notifyItemChanged(
                        selectImageListAdapter.items.indexOf(image)
                    ) // 通知列表刷新
                }
            }
        }
    }

    override fun onClear() {

    }

    internal fun onImageSelected(path: String?, resultCode: Int) {
        // A null path gives a null URI, but the activity still finishes with the given result
        // code.
        val file = path?.let { File(path) }
        val uri = file?.let { FileUriHelper.getFileUri(this, it) }
        finishWithResult(
            path,
            uri?.toString(),
            resultCode,
            MediaType.IMAGE,
        )
    }

    internal fun finishWithResult(
        filePath: String?,
        uri: String?,
        resultCode: Int,
        type: MediaType,
        thumbnailPath: String? = null,
    ) {
        // The media type, path and URI are always written, while the thumbnail extra is added only
        // when one is present.
        val intent = Intent()
        intent.putExtra("source", source)
        intent.putExtra("key_media_type", type)
        intent.putExtra("select_image_path", filePath)
        thumbnailPath?.let { intent.putExtra("select_gif_thumbnail_path", it) }
        intent.putExtra("select_image_uri", uri)
        setResult(resultCode, intent)
        finish()
    }

    override fun onBackPressed() {
        // Back first closes the folder overlay and only then leaves the screen.
        if (binding.imageFolderCl.visibility == View.VISIBLE) {
            hideFolderList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs, for example, after returning from app settings. When no request is open and
        // nothing has loaded yet, it checks the permissions again and either loads the media or
        // shows the dialog again.
        if (!this.permissionRequesting && !dataLoaded) {
            if (PermissionUtils.hasPermissions(this, *getPermissions())) {
                loadMedia()
            } else {
                showPermissionDialog()
            }
        }
    }

    internal fun showPermissionDialog() {
        // Positive opens app settings without finishing, so onResume checks again on return.
        // Negative closes the picker.
        val dialog = CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.image_select_permission_no_granted))
            .setOnPositive {
                PermissionUtils.openAppSettings(this)
            }
            .setOnNegative {
                finish()
            }
            .setShowDefaultCancel(true)
            .build()
        dialog.show(supportFragmentManager)
    }
}
