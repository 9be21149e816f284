/*
 * Collects a guild recommendation (two WhatsApp accounts, a guild name, a country, voice or
 * non-voice, platforms and screenshots) and sends it through GuildViewModel.recommendGuild. The
 * three text fields, the other-platform field, the platform choice list and the country observer
 * all call refreshSubmitState, which re-evaluates whether the submit button is enabled after every
 * change. The country code reaches this screen only through the profile view model's country
 * LiveData, not from the country row's click handler. selectImageObserver is registered with the
 * lifecycle in initData before the upload view can launch it. A submit shows loading, observes the
 * result, and then shows either a success dialog or an error toast.
 */
package com.lanlatix.alrivio.operation.guild

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelLazy
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.choicelist.CheckChangeListener
import com.lanlatix.frame.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.frame.commonui.widget.upload.ImageUploadListener
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.operation.R as OperationR
import com.lanlatix.alrivio.operation.guild.viewmodel.GuildViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import databinding.GuildRecommendBinding
import imagepicker.ImagePicker
import inject.StatusBarHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlin.LazyThreadSafetyMode
import app.settings.Result2 as Resource2
import toast.ToastUtil

class GuildRecommendActivity : BaseActivity() {

    /**
     * Created without synchronization, so it must be touched only from the main thread; onCreate
     * passes its root to setContentView.
     */
    private val binding: GuildRecommendBinding by lazy(
        LazyThreadSafetyMode.NONE,
        GuildRecommendActivitySpecialInlinedViewBindingClosure(this)
    )
    private val viewModel: GuildViewModel by ViewModelLazy(
        GuildViewModel::class,
        GuildRecommendActivitySpecialInlinedViewModelsDefaultClosure2(this),
        GuildRecommendActivitySpecialInlinedViewModelsDefaultClosure(this),
        GuildRecommendActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    /**
     * Lazy, but it is added as a lifecycle observer in initData, and onImagePickRequested launches
     * it after that.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazy(GuildRecommendActivitySelectImageObserverClosure2(this))

    /**
     * Each name's position in this list becomes its ChoiceModel id in initData, so reordering the
     * list changes the ids.
     */
    private val platformNames = arrayListOf("yoho", "yalla", "yoyo", "starchat", "hiya", "soulchill", "helloyo", "imo")
    private val platformChoices = ArrayList<ChoiceModel>()

    private val countryViewModel: ProfileViewModel? by lazy { ProfileManager.profileViewModelOf(this) }
    /**
     * An empty value means no country has been chosen yet, and refreshSubmitState keeps submit
     * disabled until the country LiveData supplies a non-empty code.
     */
    private var countryCode: String = ""

    /**
     * Holds the names of the checked platform choices; onChoicesChanged replaces the whole list on
     * every change.
     */
    private val selectedPlatforms = mutableListOf<String>()

    /**
     * The same clip settings are passed on every screenshot pick request.
     */
    private val screenshotClipParam: ClipParamData by lazy {
        ClipParamData(0, 0.56, true)
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.applyTo(this)
        binding.layoutYourWhatsapp.tvTitle.text = ResourceUtils.getString(OperationR.string.operation_your_whatsapp_account)
        binding.layoutMasterWhatsapp.tvTitle.text = ResourceUtils.getString(OperationR.string.operation_guild_master_whatsapp_account)
        binding.layoutGuildName.tvTitle.text = ResourceUtils.getString(OperationR.string.operation_guild_name)

        // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
        binding.layoutYourWhatsapp.etContent.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher) {
            override fun afterTextChanged(s: Editable) {
                refreshSubmitState()
            }
        })
        binding.layoutMasterWhatsapp.etContent.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher) {
            override fun afterTextChanged(s: Editable) {
                refreshSubmitState()
            }
        })
        binding.layoutGuildName.etContent.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher) {
            override fun afterTextChanged(s: Editable) {
                refreshSubmitState()
            }
        })
        binding.etOtherPlatform.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher) {
            override fun afterTextChanged(s: Editable) {
                refreshSubmitState()
            }
        })

        // Picking a screenshot starts the lifecycle-bound image selection with the screenshot clip
        // settings, and an already picked image is handed to ImagePicker.show with its type.
        binding.uploadView.setCallback(object : ImageUploadListener {
            override fun onImagePickRequested() {
                selectImageObserver.launch(clipParam = screenshotClipParam)
            }

            override fun onImagesPicked(uriList: ArrayList<String>, pathList: ArrayList<String>, pickType: Int) {
                ImagePicker.show(this@GuildRecommendActivity, uriList, pickType)
            }
        })

        binding.countrySelect.setOnClickListener {
            Router.injector.build(this, "/countrySelect").start()
        }

        // The two voice options act as a mutually exclusive pair, and only tvVoice's selected
        // state is sent as isVoice.
        binding.tvVoice.setOnClickListener {
            binding.tvVoice.isSelected = true
            binding.tvNonVoice.isSelected = false
        }
        binding.tvNonVoice.setOnClickListener {
            binding.tvNonVoice.isSelected = true
            binding.tvVoice.isSelected = false
        }
        // Non-voice is preselected, so isVoice is false unless the user taps the voice option.
        binding.tvNonVoice.isSelected = true

        binding.btnSubmit.setOnClickListener {
            // Screenshots are checked only at click time, not in refreshSubmitState, so an enabled
            // button can still stop here with a toast.
            if (binding.uploadView.getItems().isEmpty()) {
                ToastUtil.show(OperationR.string.operation_guild_recommend_please_upload_level_picture)
                return@setOnClickListener
            }
            
            // Typed text is appended to selectedPlatforms on each submit, and it stays there until
            // the next choice change rebuilds the list from the checked items.
            val extraPlatform = binding.etOtherPlatform.text.toString()
            if (extraPlatform.isNotEmpty()) {
                selectedPlatforms.add(extraPlatform)
            }
            
            showLoading()
            // Each click makes a new request and observes its LiveData with this activity as
            // owner, so the observer is removed when the activity is destroyed.
            viewModel.recommendGuild(
                countryCode = countryCode,
                masterWhatsApp = binding.layoutMasterWhatsapp.etContent.text.toString(),
                yourWhatsApp = binding.layoutYourWhatsapp.etContent.text.toString(),
                guildName = binding.layoutGuildName.etContent.text.toString(),
                isVoice = binding.tvVoice.isSelected,
                platformList = selectedPlatforms,
                screenshotList = binding.uploadView.getItems().mapNotNull { it.url() }
            ).observe(this@GuildRecommendActivity) {
                dismissLoading()
                // Every result that is not Success, whatever its kind, goes to the error toast
                // after loading is dismissed.
                if (it is Resource2.Success) {
                    showRecommendSuccessDialog()
                } else {
                    ToastUtil.showError(it)
                }
            }
        }
    }

    private fun showRecommendSuccessDialog() {
        // The dialog is shown through the support fragment manager, and its positive action is
        // supplied by the closure that receives this activity.
        CommonDialog.CommonDialogBuilder()
            .setTopImageRes(R.drawable.common_dialog_head_success)
            .setMessage(ResourceUtils.getString(OperationR.string.operation_guild_recommend_thank_you))
            .setPositiveText(ResourceUtils.getString(R.string.commonui_confirm))
            .setOnPositive(GuildRecommendActivityShowRecommendSuccessDialogClosure(this))
            .show(supportFragmentManager)
    }

    /**
     * Called after every input change. Submit is enabled only when all five checks hold; for
     * example, with both WhatsApp fields and the name filled but countryCode still empty, the
     * button stays disabled.
     */
    private fun refreshSubmitState() {
        val isYourWhatsAppInput = binding.layoutYourWhatsapp.etContent.text.toString().isNotEmpty()
        val isMasterWhatsAppInput = binding.layoutMasterWhatsapp.etContent.text.toString().isNotEmpty()
        val isGuildNameInput = binding.layoutGuildName.etContent.text.toString().isNotEmpty()
        val isCountrySelected = countryCode.isNotEmpty()
        // A checked choice, a previously submitted extra platform or a typed other-platform entry
        // counts as a platform.
        val isPlatformSelected = selectedPlatforms.isNotEmpty() || binding.etOtherPlatform.text.toString().isNotEmpty()
        
        binding.btnSubmit.isEnabled = isYourWhatsAppInput && isMasterWhatsAppInput && isGuildNameInput && isCountrySelected && isPlatformSelected
    }

    override fun initData() {
        super.initData()
        lifecycle.addObserver(selectImageObserver)
        // Clearing first keeps the ids and the list free of duplicates if initData runs again.
        platformChoices.clear()
        platformNames.forEachIndexed { index, name ->
            platformChoices.add(ChoiceModel(index, name))
        }
        binding.platformChoiceList.setChoiceModelList(platformChoices)
        binding.platformChoiceList.setOnCheckChangeListener(object : CheckChangeListener {
            override fun onChoicesChanged(chosenModel: MutableList<ChoiceModel>) {
                selectedPlatforms.clear()
                // The checked names replace the old contents, which also drops any other-platform
                // text that an earlier submit added.
                selectedPlatforms.addAll(chosenModel.map { it.name() })
                refreshSubmitState()
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // If profileViewModelOf returns null, countryCode stays empty and submit can never be
        // enabled.
        countryViewModel?.countryLiveData()?.observe(this) {
            countryCode = it
            binding.tvCountry.text = ProfileManager.countryNameOf(it)
            refreshSubmitState()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The view binding's root becomes the content view, so every binding access reads views
        // from this layout.
        setContentView(binding.root)
    }
}
