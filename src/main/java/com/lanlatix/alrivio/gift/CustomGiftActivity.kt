/*
 * Runs the screen for creating or editing a custom gift. The user picks a cover image and then
 * either uploads an MP4 effect video or uses the built-in SVGA effect template, previews the
 * result and submits it. A gift passed in through giftInfo is copied into giftDraft, and only the
 * draft changes during editing. Local picks in coverPath and videoPath take precedence over the
 * draft's remote values. The selected state of the two tab views chooses which preview is shown
 * and what submitGift uploads. Asynchronous callbacks re-check that state so a late result cannot
 * overwrite the other tab's preview.
 */
package com.lanlatix.alrivio.gift

import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.text.TextPaint
import androidx.activity.viewModels
import androidx.core.view.isVisible
import avatar.DefaultAvatarUrls
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.ext.viewBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.settings.Result2 as Resource
import common.createLazy as lazyFactory
import databinding.CustomGiftBinding
import resource.GiftResourceUrls
import toast.ToastUtil
import java.net.URL

class CustomGiftActivity : BaseActivity(){

    private val binding by viewBinding(CustomGiftBinding::inflate)

    /**
     * The gift being edited, or null when a new gift is created. hasGiftInfo uses it to decide
     * whether an id is sent. The preview and submit code read it, not the draft, to choose the CP
     * template.
     */
    var giftInfo: GiftInfo? = null

    /**
     * Working copy that the delete buttons clear. Changes here never touch giftInfo.
     */
    private var giftDraft: GiftInfo = GiftInfo()
    /**
     * Local path of a newly picked cover, or empty. It is uploaded as is, so it can be empty when
     * an edited gift keeps its existing iconUrl.
     */
    private var coverPath = ""
    /**
     * Local path of a video that passed checkCustomGiftVideo, or empty. It is never set for a
     * rejected video.
     */
    private var videoPath = ""
    private val viewModel: GiftViewModel by viewModels {
        GiftViewModelFactory()
    }

    /**
     * Created lazily on first use and registered with the lifecycle in initData. It routes picked
     * images to applyCoverPath and picked videos to selectCustomGiftVideo.
     */
    private val selectImageObserver by lazyFactory {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(
                sourceTag: String,
                resultCode: Int,
                requestTag: String?,
                selectTag: String?,
                mediaType: MediaType,
                list: List<MediaInfo>?
            ) {
                // requestTag is treated as the picked file's path, so an empty value leaves the
                // current cover and video unchanged.
                if (requestTag.isNullOrEmpty()) return
                when(mediaType) {
                    MediaType.IMAGE -> applyCoverPath(requestTag)
                    MediaType.VIDEO -> selectCustomGiftVideo(requestTag)
                    else -> { }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.ivGiftSelectCover.layoutParams = binding.ivGiftSelectCover.layoutParams.apply { height = ScreenUtil.getStatusBarHeight(this@CustomGiftActivity)}
        binding.titleBar.setTitleTextColor(com.lanlatix.alrivio.R.color.white)
        binding.clGiftSelectCover.setOnClickListener {
            // 礼物封面支持选择静态图片
            val selectCoverWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(160f)) / 2
            // Example: on a 1080px-wide screen at density 3, dp2px(160f) is 480, so (1080 - 480) /
            // 2 = 300px, which is converted back to dp before it goes into the clip parameters.
            selectImageObserver.launch(clipParamData = ClipParamData(ScreenUtil.px2dp(selectCoverWidth), 1.0, true), mediaType = MediaType.IMAGE)
        }
        binding.ivMediaDelete.setOnClickListener {
            // Clearing both the local path and the draft's iconUrl makes refreshCover hide the
            // cover and makes submitGift refuse to upload until a new cover is picked.
            coverPath = ""
            giftDraft.iconUrl = ""
            refreshCover()
        }
        binding.ivVideoDelete.setOnClickListener {
            // Both the local video and the draft's saved effect are dropped, and the player is
            // released before the upload placeholder is shown.
            videoPath = ""
            giftDraft.effectSavePath = null
            giftDraft.resourceUrl = ""
            releaseVideo()
            showUploadPlaceholder()
        }
        binding.clUploadVideo.setOnClickListener {
            selectImageObserver.launch(mediaType = MediaType.VIDEO)
        }
        binding.ivTabMp4.setOnClickListener {
            // The selected flags are set before the preview changes because displayVideo,
            // showMp4Effect and submitGift all read them.
            binding.ivTabSvga.isSelected = false
            binding.ivTabMp4.isSelected = true
            showMp4Effect()
        }
        binding.ivTabSvga.setOnClickListener {
            binding.ivTabSvga.isSelected = true
            binding.ivTabMp4.isSelected = false
            showSvgaPreview()
        }
        binding.ivEffectPreviewBg.setImageUrl(GiftResourceUrls.effectPreviewBgUrl())
        binding.btnGiftSaveShow.setOnClickListener {
            submitGift()
        }
        binding.tvGiftRules.text = ResourceUtils.getString(R.string.gift_video_size_limit, 3, 8)
    }

    override fun initData() {
        super.initData()
        lifecycle.addObserver(selectImageObserver)
        giftInfo?.let {
            // The gift is copied so that deleting the cover or video only changes the draft.
            giftDraft = it.copy()
        }
        refreshCover()
        syncTabSelection()
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    private fun showUploadPlaceholder() {
        binding.clUploadVideo.isVisible = true
        binding.rlMp4Preview.isVisible = false
        binding.ivVideoDelete.isVisible = false
    }

    private fun syncTabSelection() {
        // 根据当前礼物类型决定默认展示页
        if (GiftAnimType.fromType(giftDraft.animType) == GiftAnimType.MP4) {
            binding.ivTabSvga.isSelected = false
            binding.ivTabMp4.isSelected = true
            showMp4Effect()
        } else {
            binding.ivTabSvga.isSelected = true
            binding.ivTabMp4.isSelected = false
            showSvgaPreview()
        }
    }

    private fun showSvgaPreview() {
        binding.clUploadVideo.isVisible = false
        binding.rlMp4Preview.isVisible = true
        binding.ivVideoDelete.isVisible = false
        binding.vvVideo.isVisible = false
        // The default avatar is used both when there is no user info and when the stored url is
        // empty.
        val avatarUrl = ProfileManager.getMyUserInfo()?.url ?: DefaultAvatarUrls.getDefaultAvatar()
        val avatarShowUrl = avatarUrl.takeIf { it.isNotEmpty() } ?: DefaultAvatarUrls.getDefaultAvatar()
        var uName = ProfileManager.getMyUserInfo()?.name.orEmpty()
        // Names longer than 8 characters are cut: "Alexandrina" becomes "Alexandr...". Shorter
        // names are left unchanged.
        if (uName.length > 8) {
            uName = uName.substring(0, 8) + "..."
        }
        // A new gift (giftInfo null) always uses the normal template. Only an edited CP custom
        // gift uses the CP template.
        val originCp = giftInfo?.isCPCustomGift() == true
        val svgaUrl = if (originCp) GiftResourceUrls.cpCustomGiftSvgaUrl() else GiftResourceUrls.customGiftSvgaUrl()
        val url1 = avatarShowUrl
        parser.decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Parsing finishes later, so the views are only touched if the activity is still
                // alive.
                if (ActivityUtils.isFinishingOrDestroyed(this@CustomGiftActivity)) {
                    return
                }
                binding.ivSvgaPic.isVisible = true
                val dynamicEntity = SVGADynamicEntity()
                // The avatar image and name text are bound to key names defined by the template.
                // The CP template has two slots, and its second slot gets the default avatar and
                // the literal text "CP".
                if (originCp) {
                    dynamicEntity.loadImage(url1, "touxiang1")
                    val paint = TextPaint()
                    paint.textSize = 20f
                    paint.isFakeBoldText = true
                    paint.color = Color.WHITE
                    paint.textAlign = Paint.Align.CENTER
                    dynamicEntity.setDynamicText(uName, paint, "username1")
                    
                    // 第二个头像 (CP)
                    dynamicEntity.loadImage(DefaultAvatarUrls.getDefaultAvatar(), "touxiang2")
                    val paint2 = TextPaint()
                    paint2.textSize = 20f
                    paint2.isFakeBoldText = true
                    paint2.color = Color.WHITE
                    paint2.textAlign = Paint.Align.CENTER
                    dynamicEntity.setDynamicText("CP", paint2, "username2")
                } else {
                    dynamicEntity.loadImage(url1, "touxiang")
                    val paint = TextPaint()
                    paint.textSize = 20f
                    paint.isFakeBoldText = true
                    paint.color = Color.WHITE
                    paint.textAlign = Paint.Align.CENTER
                    var uName = ProfileManager.getMyUserInfo()?.name.orEmpty()
                    if (uName.length > 8) {
                        uName = uName.substring(0, 8) + "..."
                    }
                    dynamicEntity.setDynamicText(uName, paint,"username")
                }
                val drawable = SVGADrawable(videoItem, dynamicEntity)
                binding.ivSvgaPic.loops = -1
                binding.ivSvgaPic.setImageDrawable(drawable)
                binding.ivSvgaPic.startAnimation()
            }

        })

    }

    private fun refreshCover() {
        // The cover view and its delete button are hidden only when neither a local pick nor a
        // remote iconUrl exists.
        if (giftDraft.iconUrl.isEmpty() && coverPath.isEmpty()) {
            binding.ivGiftCover.isVisible = false
            binding.ivMediaDelete.isVisible = false
        } else {
            binding.ivGiftCover.isVisible = true
            // 本地选中封面优先展示，提交时再走上传链路
            val leftUrl = if (coverPath.isNotEmpty()) BitmapUtil.getUriFromPath(coverPath).toString() else giftDraft.iconUrl
            // leftUrl is either a URI string built from the local file or the draft's remote
            // iconUrl.
            binding.ivGiftCover.setImageUrl(leftUrl)
            binding.ivMediaDelete.isVisible = true
        }
    }

    private fun displayVideo(mp4Path: String) {
        // The listener is attached before setVideoPath, so looping playback starts as soon as the
        // video is prepared.
        binding.vvVideo.setOnPreparedListener { player ->
            startLooping(player)
        }
        // The view model computes a display size bounded by a 224dp by 400dp box. If the user has
        // switched to the SVGA tab before it arrives, the result is discarded so the SVGA preview
        // stays.
        viewModel.getNormalMp4GiftSize(mp4Path, ScreenUtil.dp2px(224f), ScreenUtil.dp2px(400f)).observe(this) { size->

            if (!binding.ivTabMp4.isSelected) {
                return@observe
            }
            binding.vvVideo.layoutParams = binding.vvVideo.layoutParams.apply {
                width = size.width
                height = size.height
            }
            binding.ivSvgaPic.isVisible = false
            binding.clUploadVideo.isVisible = false
            binding.rlMp4Preview.isVisible = true
            binding.vvVideo.isVisible = true
            binding.ivVideoDelete.isVisible = true
            binding.vvVideo.setVideoPath(mp4Path)
        }
    }

    /**
     * True only when editing an existing gift, which is when giftDraft.id is sent with the upload.
     */
    private fun hasGiftInfo() = giftInfo != null

    private fun selectCustomGiftVideo(selectTag : String){
        // The video is accepted only after the view model's check succeeds. On failure a toast is
        // shown and the previous videoPath stays.
        viewModel.checkCustomGiftVideo(selectTag).observe(this) {
            when (it) {
                is Resource.Success -> {
                    videoPath = selectTag
                    showMp4Effect()
                }
                is Resource.Failure -> {
                    ToastUtil.showFailure(it)
                }
            }
        }
    }

    private fun submitGift() {

        // A cover is required, either the existing remote icon or a newly picked local file.
        if (giftDraft.iconUrl.isEmpty() && coverPath.isEmpty()) {
            ToastUtil.showToast(R.string.gift_please_upload_cover)
            return
        }

        // On the SVGA tab the template url is sent with an empty video path. On the MP4 tab
        // videoPath is sent with an empty effect path, so it is empty when an edited MP4 gift
        // keeps its old video.
        val effectResourcePath = if (binding.ivTabSvga.isSelected) {
            val originCp = giftInfo?.isCPCustomGift() == true
            val svgaUrl = if (originCp) GiftResourceUrls.cpCustomGiftSvgaUrl() else GiftResourceUrls.customGiftSvgaUrl()
            svgaUrl
        } else ""
        val videoResourcePath = if (binding.ivTabSvga.isSelected) "" else videoPath

        val animType = if (binding.ivTabSvga.isSelected) GiftAnimType.SVGA.type else GiftAnimType.MP4.type
        showLoading()
        viewModel.uploadCustomGift(coverPath, videoResourcePath, effectResourcePath, animType, if(hasGiftInfo()) giftDraft.id else null).observe(this) {
            // The loading indicator is hidden on both success and failure before the result is
            // handled.
            hideLoading()
            when (it) {
                is Resource.Success -> {
                    // The dialog has only a positive button and cannot be dismissed by touching
                    // outside it, so leaving goes through the button, which finishes the activity.
                    CommonDialog.CommonDialogBuilder()
                        .setMessage(ResourceUtils.getString(R.string.gift_upload_custom_gift_success_tip))
                        .setOnPositive {
                            this@CustomGiftActivity.finish()
                        }
                        .setShowDefaultCancel(false)
                        .setCanceledOnTouchOutside(false)
                        .show(supportFragmentManager)
                }
                is Resource.Failure -> ToastUtil.showFailure(it)
            }
        }
    }

    private fun applyCoverPath(path: String) {
        coverPath = path
        refreshCover()
    }

    private fun showMp4Effect() {
        // Sources are tried in order: a newly picked video, then the placeholder if the draft is
        // not an MP4 gift, then the draft's saved effect path, and finally a lookup through the
        // view model.
        if (videoPath.isNotEmpty()) {
            displayVideo(videoPath)
            return
        }
        if (giftDraft.animType != GiftAnimType.MP4.type) {
            showUploadPlaceholder()
            return
        }
        val effectSavePath = giftDraft.effectSavePath
        if (!effectSavePath.isNullOrEmpty()) {
            displayVideo(effectSavePath)
            return
        }
        // The result is ignored if the SVGA tab was selected in the meantime. A failed lookup
        // falls back to the upload placeholder.
        viewModel.getGiftInfoEffectPath(giftDraft).observe(this) {
            if (!binding.ivTabMp4.isSelected) {
                return@observe
            }
            when (it) {
                is Resource.Success -> displayVideo(it.data)
                is Resource.Failure -> showUploadPlaceholder()
            }
        }
    }

    private fun releaseVideo() {
        binding.vvVideo.apply {
            // The source is cleared, playback is stopped and the listeners are removed, so a
            // pending prepared callback cannot restart looping after a delete.
            setVideoURI(null)
            stopPlayback()
            setOnPreparedListener(null)
            setOnErrorListener(null)
            setOnCompletionListener(null)
        }
    }

    private fun startLooping(player: MediaPlayer){
        // If starting fails, the exception is swallowed and the preview simply stays still.
        try {
            player.isLooping = true
            player.start()
        } catch (e: Exception) {
            // playback start failures are ignored
        }
    }
}
