/*
 * Runs a room-creation screen: the user picks a cover image and types a name, the view model is
 * asked to create the room, and its result either opens the room or shows an error. A picked image
 * goes through the image observer into setCover, which stores the path that submitRoomCreate
 * checks and sends. The click statistic is filled in two stages: the name at submit time, then
 * picture, result, room id, code and error when the result arrives. Every accepted image path is
 * kept and deleted on a background executor in onDestroy.
 */
package com.lanlatix.alrivio.room.create

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.constant.RoomAlreadyCreate
import com.lanlatix.alrivio.room.create.stat.RoomCreateStatEvent
import com.lanlatix.alrivio.room.create.viewmodel.RoomCreateViewModel
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.stat.RoomCreateSuccessStatEvent
import java.lang.reflect.Proxy
import kotlin.LazyThreadSafetyMode
import toast.ToastUtil
import log.logd
import core.createLazy
import app.settings.Result2 as Resource
import databinding.RoomCreateBinding

class RoomCreateActivity : BaseActivity() {

    /**
     * Inflated on first access; initViews installs its root as the content view, and
     * NameTextWatcher reaches into the same binding through the activity.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RoomCreateBinding.inflate(layoutInflater) }

    private val roomCreateViewModel: RoomCreateViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Stays null until setCover accepts a selection, and submitRoomCreate refuses to submit while
     * it is null or empty.
     */
    private var coverPath: String? = null

    /**
     * Lazy because it needs activityResultRegistry; initViews adds it as a lifecycle observer, and
     * of the result only filepath and compressPath are passed on.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(source: String, action: Int, filepath: String?, compressPath: String?, mediaType: MediaType, mediaList: List<MediaInfo>?) {
                setCover(filepath, compressPath)
            }
        }
    }

    /**
     * A single instance that every submit reuses: submitRoomCreate sets roomName, and
     * observeViewModel sets the remaining fields before reporting it.
     */
    private val createBtnClickStat by createLazy {
        RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(RoomCreateStatEvent.Btn.CREATE_ROOM)
        }
    }

    /**
     * Every accepted path is appended, including ones later replaced by another pick, so onDestroy
     * deletes them all.
     */
    private val selectedImagePath: MutableList<String> by lazy { ArrayList<String>() }

    override fun initData() {
        super.initData()
        RoomCreateStatEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(RoomCreateStatEvent.Page.CREATE_ROOM)
        }.report()
    }

    override fun initViews() {
        setStatusBarColor(com.lanlatix.alrivio.R.color.black)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener {
            RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(RoomCreateStatEvent.Btn.RETURN)
            }.report()
            finish()
        }
        binding.roomCover.setOnClickListener {
            selectImageObserver.launch()
        }
        binding.roomNameInput.addTextChangedListener(NameTextWatcher(this))
        binding.createBtn.setOnClickListener {
            submitRoomCreate()
        }
        lifecycle.addObserver(selectImageObserver)
    }

    override fun observeViewModel() {
        // Hides the loading shown by submitRoomCreate. The defaults (not successful, code 200,
        // empty error and picture, room id 0) are what gets reported when the result is neither
        // Success nor Failure.
        roomCreateViewModel.result.observe(this) {
            logd("tag_room_create", "observeViewModel", it)
            hideLoading()
            var success = false
            var code = 200
            var statErrorValue = ""
            var picValue: String = ""
            var roomId = 0L
            when (it) {
                is Resource.Success -> {
                    // Success data splits into the new room id and an image value that goes into
                    // the statistic's pic field.
                    val (id, image) = it.data
                    roomId = id
                    picValue = image

                    success = true
                    ToastUtil.showToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_success))
                    // Opens the room route with the new id, marked as coming from room creation.
                    EnterRoomInfo(id, JoinRoomFrom.ROOM_CREATE.from).let { enterRoomInfo ->
                        Router.build(this, "/room").withParcelable("extra_enter_room_info", enterRoomInfo).withBoolean("extra_success_finish_activity", true).start()
                    }
                    RoomCreateSuccessStatEvent().report()
                }
                is Resource.Failure -> {
                    val info = it.error
                    // The failure may carry the picture value; anything that is not a String is
                    // reported as empty.
                    picValue = info.data as? String ?: ""
                    code = info.serverCode
                    statErrorValue = info.statError
                    // An already-created room is entered instead of showing an error, but only
                    // when its roomId is present; if it is null nothing is shown. Any other
                    // failure gets an error toast.
                    when (info) {
                        is RoomAlreadyCreate -> {
                            // The room already exists, so enter it instead
                            info.roomId?.also { roomIdInfo ->
                                Router.build(this, "/room").withParcelable("extra_enter_room_info", EnterRoomInfo(roomIdInfo.toLong(), JoinRoomFrom.ROOM_CREATE.from)).withBoolean("extra_success_finish_activity", true).start()
                            }
                        }
                        else -> ToastUtil.showErrorToast(it)
                    }
                }
                else -> {}
            }
            // Reported once per emitted result, reusing the roomName set at submit time.
            createBtnClickStat.apply {
                pic.setValue(picValue)
                result.setValue(if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                this.roomId.setValue(roomId)
                this.code.setValue(code)
                error.setValue(statErrorValue)
            }.report()
        }
    }

    /**
     * The cover is checked before the name, so with both missing only the cover message shows. A
     * name of only spaces trims to empty and is rejected. Loading is shown only after both checks
     * pass.
     */
    private fun submitRoomCreate() {
        val coverPathInfo = coverPath
        if (coverPathInfo.isNullOrEmpty()) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.room_create_cover_empty))
            return
        }
        val name = binding.roomNameInput.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.room_create_name_empty))
            return
        }
        showLoading()
        createBtnClickStat.apply {
            roomName.setValue(name)
        }
        roomCreateViewModel.createRoom(coverPathInfo, name)
    }

    private fun setCover(filePath: String?, imageUrl: String?) {
        // Both values must be non-empty. The file path is kept for the upload and for later
        // deletion, while the compressed path is what the cover view displays.
        if (filePath.isNullOrEmpty() || imageUrl.isNullOrEmpty()) return
        selectedImagePath.add(filePath)
        coverPath = filePath
        binding.coverCameraIcon.setImageResource(com.lanlatix.alrivio.R.drawable.common_gray_camera_ic)
        binding.roomCover.setImageUrl(imageUrl)
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    class NameTextWatcher(private val activity: RoomCreateActivity) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        { _, _, _ -> }
    ) as TextWatcher {
        // With empty text the hint shows and the counter is made INVISIBLE, so it keeps its space.
        // Otherwise the counter shows the character count; for example, "abc" formats the string
        // with 3.
        override fun afterTextChanged(text: Editable) {
            if (text.isEmpty()) {
                activity.binding.roomNameHint.visibility = View.VISIBLE
                activity.binding.roomNameNum.visibility = View.INVISIBLE
            } else {
                activity.binding.roomNameHint.visibility = View.GONE
                activity.binding.roomNameNum.visibility = View.VISIBLE
                activity.binding.roomNameNum.text = ResourceUtils.getString(R.string.room_name_edit_num, text.length)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the picked files off the main thread, after super.onDestroy has run.
        Dispatcher.ioExecutor().execute {
            selectedImagePath.forEach { FileUtils.deleteFile(it) }
        }
    }
}
