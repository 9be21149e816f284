/*
 * Lets the user edit their own profile: avatar, nickname, bio, birthday, constellation and a
 * horizontal photo wall of at most nine entries. initViews wires the views, fills them from
 * userInfo through bindUserInfo, and registers the image-select observer; the selected images come
 * back through onImageSelected. Photo-wall edits change mediaItems and the adapter together; drag
 * and remove callbacks come from ItemDragCallback and MediaItemViewBinder. saveProfile copies
 * userInfo with the edited fields and hands it to ProfileViewModel.updateUserInfo, and
 * observeViewModel reacts to the result. Local image copies gathered along the way are deleted in
 * onDestroy.
 */
package com.lanlatix.alrivio.profile.userprofile

import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.ext.StringExt
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.Constellation
import com.lanlatix.alrivio.profile.data.PhotoItem
import com.lanlatix.alrivio.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.alrivio.profile.data.SVIPLevel
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.datasource.local.ProfileLocalService
import com.lanlatix.alrivio.profile.userprofile.dialog.ConstellationSelectCallback
import com.lanlatix.alrivio.profile.userprofile.dialog.SelectConstellationDialog
import com.lanlatix.alrivio.profile.userprofile.view.MediaItemViewBinder
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import databinding.EditProfileBinding
import decoration.SpaceItemDecoration
import drag.ItemDragCallback
import kotlin.LazyThreadSafetyMode
import photowall.MediaItem
import media.openImagePreview
import app.settings.Result2 as Resource
import inject.StatusBarHelper
import toast.ToastUtil
import java.io.File

class EditProfileActivity : BaseActivity(), ItemDragCallback.Listener, MediaItemViewBinder.Listener {

    /**
     * Built without synchronization (LazyThreadSafetyMode.NONE), so it must only be first touched
     * from the main thread; initViews does that through setContentView.
     */
    internal val binding: EditProfileBinding by lazy(
        LazyThreadSafetyMode.NONE,
        EditProfileActivitySpecialInlinedViewBindingClosure(this)
    )

    private val profileViewModel: ProfileViewModel by viewModels(factoryProducer = EditProfileActivityProfileViewModelClosure2)
    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragCallback: ItemDragCallback? = null
    /**
     * Ordered photo-wall entries shown by the adapter. While fewer than nine photos exist, index 0
     * holds the placeholder entry built with a true fourth argument, so real photos start at index
     * 1. With nine photos there is no placeholder.
     */
    private var mediaItems: MutableList<MediaItem> = mutableListOf()
    /**
     * Registered with activityResultRegistry when first used and added as a lifecycle observer at
     * the end of initViews. Picks launched with "1" are for the avatar and picks launched with "2"
     * are for the photo wall.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazy {
        EditProfileActivitySelectImageObserverClosure2x1(
            this,
            activityResultRegistry
        )
    }

    /**
     * Stays null until the user picks a value in showConstellationPicker. A non-null value makes
     * the save button ask for confirmation first.
     */
    internal var selectedConstellation: Constellation? = null
    /**
     * Local path of a newly picked avatar. It stays null when the avatar is unchanged and is
     * passed as-is to updateUserInfo.
     */
    private var avatarPath: String? = null
    /**
     * Every local image path accepted by onImageSelected, whether it is an avatar or a photo, kept
     * so onDestroy can delete the files.
     */
    private val selectedImagePaths: MutableList<String> by lazy(EditProfileActivitySelectedImagePathClosure2)

    /**
     * showBirthdayPickerDialog and refreshBirthdayText change the birthday on this instance, and
     * saveProfile copies it, so a picked birthday reaches the save this way.
     */
    internal val userInfo: UserInfo? by lazy(EditProfileActivityUserInfoClosure2)
    override fun initViews() {
        super.initViews()

        StatusBarHelper.setup(this)
        setContentView(binding.root)

        binding.titleBar.backCallback = {
            clearInputFocus()
            finish()
        }

        binding.layoutNameEdit.setOnClickListener { enableNameEditing() }
        binding.layoutBirthday.setOnClickListener { requestBirthdayChange() }
        binding.btnSave.setOnClickListener {
            clearInputFocus()
            // A constellation chosen here cannot be changed later on this screen, because
            // bindUserInfo disables the row once one is stored. So the user is warned before
            // saving. The positive action is handled by the closure passed below.
            if (selectedConstellation != null) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(
                        ResourceUtils.getString(
                            R.string.profile_constellation_set_limit
                        )
                    )
                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_save))
                    .setOnPositive(EditProfileActivityInitViewsClosure4x1(this@EditProfileActivity))
                    .setShowDefaultCancel(true)
                    .build()
                    .show(supportFragmentManager)
            } else {
                saveProfile()
            }
        }
        // Software layer type for both text fields, applied only on API 26 and 27.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
        ) {
            binding.etName.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.etAddBio.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        binding.etName.addTextChangedListener(NicknameTextWatcher(this))
        binding.etAddBio.addTextChangedListener(BioTextWatcher(this))
        binding.layoutAvatar.setOnClickListener {
            selectImageObserver.launch(
                "1",
                needClip = (userInfo?.sVipLevel ?: 0) >= SVIPLevel.FIVE.type
            )
        }

        adapter.register(MediaItem::class.java, MediaItemViewBinder(this))
        binding.rvPhotos.adapter = adapter

        val layoutManager =
            LinearLayoutManager(binding.rvPhotos.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPhotos.layoutManager = layoutManager

        val itemDecoration = SpaceItemDecoration(
            5F,
            14F,
            14F,
        )
        binding.rvPhotos.addItemDecoration(itemDecoration)

        // One callback drives both dragging inside the recycler and the onMoved callbacks below.
        val callback = ItemDragCallback(this, adapter)
        dragCallback = callback
        itemTouchHelper = ItemTouchHelper(callback).apply {
            attachToRecyclerView(binding.rvPhotos)
        }

        binding.layoutConstellation.setOnClickListener { showConstellationPicker() }
        bindUserInfo()

        lifecycle.addObserver(selectImageObserver)
    }

    override fun observeViewModel() {
        profileViewModel.getUserInfoResult().observe(this) {
            // Pairs with the showLoading in saveProfile, so the indicator is cleared for every
            // outcome.
            hideLoading()
            when (it) {
                is Resource.Success -> {
                    ToastUtil.showResToast(R.string.profile_save_success, 0)
                    finish()
                }

                is Resource.Failure -> {
                    // The server refused the birthday change, so the local flag is turned off.
                    // Later taps on the birthday row then only toast the limit error. The birthday
                    // text is reloaded from ProfileManager.
                    if (it.error is ProfileEditBirthdayLimitError) {
                        ProfileLocalService.userModifyBirthdayEnable = false
                        refreshBirthdayText()
                    }
                    // The two sensitive-word codes get a confirm-only dialog. Any other failure
                    // falls through to the generic result toast.
                    when (it.error.serverCode) {
                        ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                            CommonDialog.CommonDialogBuilder()
                                .setMessage(
                                    ResourceUtils.getString(
                                        com.lanlatix.alrivio.R.string.function_limit_for_sensitive_word
                                    )
                                )
                                .setPositiveText(
                                    ResourceUtils.getString(
                                        com.lanlatix.alrivio.R.string.commonui_confirm
                                    )
                                )
                                .setShowDefaultCancel(false)
                                .build()
                                .show(supportFragmentManager)
                        }

                        ServerCode.HAS_SENSITIVE_WORD.code -> {
                            CommonDialog.CommonDialogBuilder()
                                .setMessage(
                                    ResourceUtils.getString(
                                        com.lanlatix.alrivio.R.string.input_content_has_sensitive_word
                                    )
                                )
                                .setPositiveText(
                                    ResourceUtils.getString(
                                        com.lanlatix.alrivio.R.string.commonui_confirm
                                    )
                                )
                                .setShowDefaultCancel(false)
                                .build()
                                .show(supportFragmentManager)
                        }

                        else -> {
                            ToastUtil.showResultToast(it)
                        }
                    }
                }

                else -> {
                    ToastUtil.showResToast(R.string.profile_save_fail, 0)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on a background executor after destruction, so the files go away whether or not the
        // save succeeded.
        Dispatcher.executor().execute {
            selectedImagePaths.forEach {
                FileUtils.deleteFile(it)
            }
        }
    }

    override fun onMoved(fromPos: Int, toPos: Int) {
        if (fromPos < 0 || toPos < 0 || fromPos > mediaItems.size || toPos > mediaItems.size) {
            return
        }
        // Moves the entry in mediaItems before notifying, so the data order matches the moved row.
        mediaItems.add(toPos, mediaItems.removeAt(fromPos))
        adapter.notifyItemMoved(fromPos, toPos)
    }

    override fun onDragCleared() {
    }

    override fun onItemRemoved(index: Int) {
        if (index < 0 || index >= mediaItems.size) return

        // If index 0 is not the placeholder, the wall was full with nine photos. Removing one
        // frees a slot, so the placeholder is put back at index 0. Example: nine photos, remove
        // index 3, eight photos remain, the placeholder is inserted at 0 and the size is nine
        // again.
        mediaItems.getOrNull(0)?.let {
            val needAdd = !it.isPlaceholder()
            mediaItems.removeAt(index)
            adapter.notifyItemRemoved(index)

            if (needAdd) {
                mediaItems.add(0, MediaItem(null, null, null, true))
                adapter.notifyItemInserted(0)
            }
        }
    }

    override fun onAddPhotoClick() {
        selectImageObserver.launch("2")
    }

    override fun onPhotoClicked(position: Int) {
        val urlList = ArrayList<String>()

        // Each real photo uses its remote url, then its local path, then an empty string, so the
        // preview list lines up with the real photos in order.
        mediaItems.forEach { item ->
            if (!item.isPlaceholder()) {
                val url = item.url() ?: item.localPath() ?: ""
                urlList.add(url)
            }
        }

        openImagePreview(
            this,
            urlList,
            if (mediaItems.first().isPlaceholder()) position - 1 else position,
            ProfileManager.getMyUid(),
        )
    }

    internal fun onImageSelected(imageType: String?, localPath: String?, imageUrl: String?) {
        // Both the local path and the display url must be present. A pick missing either one is
        // dropped silently.
        if (localPath.isNullOrEmpty() || imageUrl.isNullOrEmpty()) {
            return
        }

        val file = File(localPath)
        // Rejects files whose getFileSizeKb value is above 5 * 1024 = 5120, matching the "5M"
        // shown in the toast.
        if (FileUtils.getFileSizeKb(file) > 5 * 1024) {
            ToastUtil.showTextToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_size_limited, "5M"))
            return
        }
        selectedImagePaths.add(localPath)

        if (imageType == "1") {
            avatarPath = localPath
            binding.ivAvatar.setImageUrl(imageUrl)
        } else if (imageType == "2") {
            // Example: placeholder plus four photos gives size 5, so the new photo goes to index 1
            // and the size becomes 6. With size 9, meaning placeholder plus eight photos, the
            // placeholder at index 0 is replaced and the wall holds nine photos. A size of 1 means
            // only the first entry exists, so the photo is appended after it.
            val photoSize = mediaItems.size
            if (photoSize < 9) {
                if (mediaItems.size == 1) {
                    mediaItems.add(MediaItem(null, imageUrl, localPath))
                } else {
                    mediaItems.add(1, MediaItem(null, imageUrl, localPath))
                }
                adapter.notifyDataSetChanged()
            } else if (photoSize == 9) {
                mediaItems.removeAt(0)
                mediaItems.add(0, MediaItem(null, imageUrl, localPath))
                adapter.notifyDataSetChanged()
            }
        }
    }

    internal fun refreshBirthdayText() {
        // Takes the birthday from ProfileManager rather than from the failed request. A missing
        // value becomes 0, which clears the text.
        val updatedBirthday = ProfileManager.getMyUserInfo()?.birthday ?: 0L
        userInfo?.birthday = updatedBirthday

        if (updatedBirthday > 0L) {
            binding.tvBirthday.text = ClipboardUtil.formatYYYYMMDDToBirthdayStr(updatedBirthday)
        } else {
            binding.tvBirthday.text = null
        }
    }

    private fun showConstellationPicker() {
        // Aquarius is only the starting selection in the dialog. selectedConstellation stays null
        // until the callback fires.
        val currentConstellation = selectedConstellation ?: Constellation.Aquarius
        SelectConstellationDialog.newInstance(
            currentConstellation.id,
            object : ConstellationSelectCallback {
                override fun onConstellationSelected(constellation: Constellation) {
                    selectedConstellation = constellation
                    binding.tvConstellation.text = constellation.getDisplayName()
                }
            }
        ).show(supportFragmentManager, "SelectConstellationDialog")
    }

    internal fun saveProfile() {
        // Edits go into the value returned by copy(). Nothing is saved when userInfo is null.
        val currentUserInfo = userInfo?.copy() ?: return
        val nicknameFiltered = binding.etName.text.toString()
        // Rejects a nickname that is empty, or that StringExt.filterInvalidChars reduces to empty.
        // The text stored below is the field text itself.
        if (nicknameFiltered.isEmpty()) {
            ToastUtil.showResToast(R.string.profile_no_input_name, 0)
            return
        }
        val formattedName = StringExt.filterInvalidChars(nicknameFiltered)
        if (formattedName.isEmpty()) {
            ToastUtil.showResToast(R.string.profile_input_name_invalid, 0)
            return
        }
        currentUserInfo.apply {
            profile = binding.etAddBio.text.toString()
            name = binding.etName.text.toString()
            // The constellation id is overwritten only when the user picked one on this screen.
            // Otherwise the copied value is kept.
            selectedConstellation?.let {
                this.constellation = it.id
            }
        }

        showLoading()

        // Drops the placeholder, so only real photos are sent, in the order shown on the wall,
        // with each one's url and local path.
        val photosToUpload = mediaItems.filter { !it.isPlaceholder() }

        profileViewModel.updateUserInfo(
            currentUserInfo,
            avatarPath,
            photosToUpload.map { PhotoItem(it.url(), it.localPath()) }
        )
    }

    private fun bindUserInfo() {
        userInfo?.let { info ->
            binding.ivAvatar.setImageUrl(info.url)
            binding.etName.setText(info.name)
            binding.ivEditName.visibility = View.VISIBLE
            if (info.birthday > 0L) {
                binding.tvBirthday.text = ClipboardUtil.formatYYYYMMDDToBirthdayStr(info.birthday)
            }

            // A constellation that fromId can resolve is shown read-only at half alpha. Otherwise
            // the row stays tappable and empty.
            val currentConstellation = Constellation.fromId(info.constellation)

            if (currentConstellation != null) {
                with(binding.layoutConstellation) {
                    setEnabled(false)
                    setAlpha(0.5f)
                    binding.tvConstellation.text = currentConstellation.getDisplayName()
                }
            } else {
                with(binding.layoutConstellation) {
                    setEnabled(true)
                    setAlpha(1.0f)
                    binding.tvConstellation.text = ""
                }
            }

            binding.etAddBio.setText(info.profile)

            val photoWallJson = userInfo?.photoWall

            // photoWall is parsed as a JSON list of strings. A parse exception or a null result
            // becomes an empty list, so the wall shows only the placeholder.
            val tempList: List<String> = try {
                gson.fromJson<List<String>>(photoWallJson, StringListTypeToken().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            } ?: ArrayList()
            val showPhotos = mutableListOf<MediaItem>()
            // Example: 4 stored urls give the placeholder plus 4 photos. 12 stored urls are cut to
            // the first 9, with no placeholder.
            if (tempList.size < 9) {
                showPhotos.add(MediaItem(null, null, null, true))
            }

            val newTempList =
                if (tempList.size > 9) tempList.subList(0, 9) else tempList
            newTempList.forEach {
                showPhotos.add(MediaItem(it))
            }

            mediaItems = showPhotos
            adapter.setItems(mediaItems)
            adapter.notifyDataSetChanged()
        }
    }

    internal fun clearInputFocus() {
        binding.etName.clearFocus()
        binding.etAddBio.clearFocus()

        ClipboardUtil.hideKeyboard(binding.etName)
        ClipboardUtil.hideKeyboard(binding.etAddBio)
    }

    private fun enableNameEditing() {
        val currentText = binding.etName.text
        binding.etName.isEnabled = true
        // Puts the cursor at the end of the current name before showing the keyboard.
        binding.etName.setSelection(currentText.length)
        binding.etName.requestFocus()
        ClipboardUtil.showKeyboard(binding.etName)

        // hide pen， show num
        binding.ivEditName.visibility = View.INVISIBLE
        binding.tvNameCount.visibility = View.VISIBLE
        // The counter starts at the current length of the name. Its later updates come from
        // NicknameTextWatcher.
        binding.tvNameCount.text =
            ResourceUtils.getString(R.string.profile_name_edit_num, currentText.length)
    }

    private fun requestBirthdayChange() {
        // The flag is cleared by observeViewModel when the server returns
        // ProfileEditBirthdayLimitError. In that case the same error is toasted here without
        // contacting the server.
        if (!ProfileLocalService.userModifyBirthdayEnable) {
            ToastUtil.showResultToast(Resource.Failure(ProfileEditBirthdayLimitError()))
            return
        }

        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.profile_edit_birthday_limit))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setShowDefaultCancel(false)
            .setOnPositive {
                showBirthdayPickerDialog()
            }
            .show(supportFragmentManager)
    }

    internal fun showBirthdayPickerDialog() {
        // The current time is used only when userInfo is null. A stored birthday of 0 is passed
        // through unchanged.
        WheelBirthdayPickerDialogFragment.newInstance(userInfo?.birthday ?: System.currentTimeMillis()).apply {
            selectBirthdayCallback = object : WheelBirthdayPickerDialogFragment.BirthdaySelectedListener {
                override fun onBirthdaySelected(birthdayYYYYMMDdLong: Long, birthdayYYHHDDStr: String) {
                    binding.tvBirthday.text = birthdayYYHHDDStr
                    // Only the held userInfo and the label change here. The new value is sent when
                    // saveProfile copies userInfo.
                    userInfo?.birthday = birthdayYYYYMMDdLong
                }
            }
        }.show(supportFragmentManager, "WheelBirthdayPicker")
    }
}
