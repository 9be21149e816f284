/*
 * Lets the user pick one of eight interface languages from a choice list and apply it.
 * initChoiceList reads the current locale into currentLocal and checks the matching item. Each
 * single-item selection then overwrites currentLocal through localeMap and reports a statistics
 * event. Save reports another event, hands currentLocal to the language manager, calls
 * clearLocaleCache and restarts at the main route in a fresh task. The integer ids 0 to 7 are
 * shared by the list items, localeMap and the event-type mapping, so all three must change
 * together.
 */
package com.lanlatix.alrivio.setting.language

import android.content.Intent
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceListCallback
import com.lanlatix.frame.locale.language.LanguageCodes
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.stat.LanguageSelectStatEvent
import databinding.ActivityChooseLanguageBinding
import app.settings.lazyUnsafe as unsafeLazy
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import kotlin.LazyThreadSafetyMode
import inject.StatusBarHelper
import java.util.Locale

class ChooseLanguageActivity : BaseActivity() {
    /**
     * Inflated on first access without synchronization; initViews first reads it when it calls
     * setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChooseLanguageBinding.inflate(layoutInflater)
    }

    /**
     * Holds the locale that save will apply. It is assigned from the language manager in
     * initChoiceList, which must run before the save button is set up, because reading a lateinit
     * property before assignment throws.
     */
    lateinit var currentLocal: Locale

    var choiceItems = arrayListOf<ChoiceModel>()

    // Choice ids in the list map to the locales offered
    val localeMap by unsafeLazy {
        hashMapOf<Int, Locale>().apply {
            put(0, LanguageCodes.arabic())
            put(1, LanguageCodes.simplifiedChinese())
            put(2, LanguageCodes.english())
            put(3, LanguageCodes.hindi())
            put(4, LanguageCodes.turkish())
            put(5, LanguageCodes.tamil())
            put(6, LanguageCodes.telugu())
            put(7, LanguageCodes.thai())
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        initChoiceList()
        // The save event is reported before the locale changes. If the user never picks another
        // item, the locale read at start is applied again.
        binding.btnSave.setOnClickListener {
            LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                clickType().setValue(LanguageSelectStatEvent.Btn.SAVE)
            }.report()
            languageManager().changeLocale(currentLocal)
            clearLocaleCache()
            // Runs last, so the main screen is started only after the new locale is set and the
            // cache is cleared.
            navigateToMain()
        }
    }

    fun initChoiceList() {
        // An item starts checked only when its locale equals the current one exactly. If the
        // current locale matches none of the eight, the list opens with nothing checked.
        currentLocal = languageManager().getCurrentLocale()
        choiceItems.add(
            ChoiceModel(
                0,
                ResourceUtils.getString(R.string.setting_language_ar),
                currentLocal == LanguageCodes.arabic()
            )
        )
        choiceItems.add(
            ChoiceModel(
                1,
                ResourceUtils.getString(R.string.setting_language_simplified_chinese),
                currentLocal == LanguageCodes.simplifiedChinese()
            )
        )
        choiceItems.add(
            ChoiceModel(
                2,
                ResourceUtils.getString(R.string.setting_language_english),
                currentLocal == LanguageCodes.english()
            )
        )
        choiceItems.add(
            ChoiceModel(
                3,
                ResourceUtils.getString(R.string.setting_language_hi),
                currentLocal == LanguageCodes.hindi()
            )
        )
        choiceItems.add(
            ChoiceModel(
                4,
                ResourceUtils.getString(R.string.setting_language_tr),
                currentLocal == LanguageCodes.turkish()
            )
        )
        choiceItems.add(
            ChoiceModel(
                5,
                ResourceUtils.getString(R.string.setting_language_ta),
                currentLocal == LanguageCodes.tamil()
            )
        )
        choiceItems.add(
            ChoiceModel(
                6,
                ResourceUtils.getString(R.string.setting_language_te),
                currentLocal == LanguageCodes.telugu()
            )
        )
        choiceItems.add(
            ChoiceModel(
                7,
                ResourceUtils.getString(R.string.setting_language_th),
                currentLocal == LanguageCodes.thai()
            )
        )
        binding.choiceList.apply {
            setChoiceModelList(choiceItems)
            onCheckChangeListener = object : ChoiceListCallback {
                override fun onChoicesChanged(chosenList: List<ChoiceModel>) {
                    binding.btnSave.isEnabled = chosenList.isNotEmpty()
                    // With more than one item chosen, save stays enabled but currentLocal keeps
                    // its previous value and no event is sent.
                    if (chosenList.size == 1) {
                        val choiceId = chosenList[0].id
                        // An id missing from localeMap leaves currentLocal unchanged. For example,
                        // choosing the item with id 3 sets currentLocal to LanguageCodes.hindi()
                        // and reports CHANGE_TO_HI.
                        this@ChooseLanguageActivity.localeMap.get(choiceId)?.let {
                            this@ChooseLanguageActivity.currentLocal = it
                        }
                        // Ids outside 0 to 7 fall back to the English event type, even though
                        // currentLocal is not changed for them.
                        val type = when (choiceId) {
                            0 -> LanguageSelectStatEvent.Type.CHANGE_TO_ARABIC
                            1 -> LanguageSelectStatEvent.Type.CHANGE_TO_CHINESE
                            2 -> LanguageSelectStatEvent.Type.CHANGE_TO_ENGLISH
                            3 -> LanguageSelectStatEvent.Type.CHANGE_TO_HI
                            4 -> LanguageSelectStatEvent.Type.CHANGE_TO_TR
                            5 -> LanguageSelectStatEvent.Type.CHANGE_TO_TA
                            6 -> LanguageSelectStatEvent.Type.CHANGE_TO_TE
                            7 -> LanguageSelectStatEvent.Type.CHANGE_TO_TH
                            else -> LanguageSelectStatEvent.Type.CHANGE_TO_ENGLISH
                        }
                        LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            clickType().setValue(type)
                        }.report()
                    }
                }
            }
        }
    }

    /**
     * Called on save right after changeLocale. It only releases EmotionModule through its imported
     * alias.
     */
    fun clearLocaleCache() {
        EmotionServiceHolder.release()
    }

    fun navigateToMain() {
        // NEW_TASK together with CLEAR_TASK clears the existing task, including this activity, and
        // starts the "/main" route as its new root.
        Router.build(this, "/main")
            .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .start()
    }

    companion object
}
