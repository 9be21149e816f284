/*
 * Shows a bottom dialog where a room's lucky-number game is configured: an entry price chosen from
 * preset options, and either a preset range end or a custom maximum typed by the user, all sent as
 * one update request for the room. onCreate reads the room id, then initViews builds one option
 * view per preset, attaches the text watcher, preloads the room's saved config and wires the
 * switch and submit handlers. Clicks and the watcher write curSelectNum, curSelectRangeNum and
 * maxValue, and the submit handler reads all three. addCoins and addSendNumOfPeople must run
 * before updateUI, because updateUI selects options through the binding lists they fill.
 */
package com.lanlatix.alrivio.game.luckyNumber.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.data.json.parseJson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.viewmodel.GameViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.notify.LuckyNumberConfig
import app.settings.Result2 as Resource2
import common.fastLazy as lazyFast
import config.LuckyNumberPresets
import databinding.DialogEditLuckyNumberInfoBinding
import databinding.LuckyNumberSelectItemBinding
import density.DensityUtils
import app.game.UpdateLuckyNumberInfo as LuckyNumberInfoRequest
import toast.ToastUtil
import viewutil.hide
import viewutil.show
import com.lanlatix.alrivio.R as CR

class SettingLuckyNumberDialog : BottomDialogFragment(R.layout.dialog_edit_lucky_number_info) {

    override val fgTag: String = "SettingLuckyNumberDialog"

    private val binding: DialogEditLuckyNumberInfoBinding by viewBinding(DialogEditLuckyNumberInfoBinding::bind)

    /**
     * Holds one binding per preset, in the same order as price and range, so position i in a list
     * stands for price[i] or range[i].
     */
    private val coinsSelectBindings: ArrayList<LuckyNumberSelectItemBinding> = ArrayList()
    private val rangeSelectBindings: ArrayList<LuckyNumberSelectItemBinding> = ArrayList()
    /**
     * Stays null until the watcher parses the typed text, and becomes null again when that text is
     * not a whole number.
     */
    private var maxValue: Int? = null

    /**
     * Price of the selected option. It starts at 0, so a free option (price 0) is the one marked
     * selected at first.
     */
    private var curSelectNum: Int = 0

    // In RTL layouts the options are shown in reverse order
    private var price = if (ScreenUtil.isRtl()) {
        LuckyNumberPresets.prices().reversed()
    } else {
        LuckyNumberPresets.prices()
    }

    private var range = if (ScreenUtil.isRtl()) {
        LuckyNumberPresets.ranges().reversed()
    } else {
        LuckyNumberPresets.ranges()
    }

    /**
     * Reversing the list and then taking lastIndex under RTL picks the same value as index 0 does
     * in LTR. With presets [10, 20, 30], RTL holds [30, 20, 10] and lastIndex still gives 10.
     */
    private var curSelectRangeNum = range[if (ScreenUtil.isRtl()) range.lastIndex else 0]
    private var roomId: Long = 0L

    /**
     * Set before the request and cleared when its result arrives, so taps during a pending request
     * are ignored.
     */
    private var isSending: Boolean = false

    private val gameViewModel by viewModels<GameViewModel> { GameViewModelFactory() }
    private val roomAttrViewModel by lazyFast {
        ViewModelProvider(requireActivity(), RoomViewModelFactory())[RoomAttrViewModel::class.java]
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    class MaxValueTextWatcher(private val dialog: SettingLuckyNumberDialog) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val text = dialog.binding.c.text.toString()
            // toIntOrNull gives null for empty, non-numeric or Int-overflowing text, for example
            // "12a".
            dialog.maxValue = text.toIntOrNull()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the dialog was created without arguments.
        roomId = arguments?.getLong("extra_room_id", 0L) ?: 0L
    }

    override fun initViews() {
        super.initViews()
        addCoins()
        addSendNumOfPeople()
        binding.c.addTextChangedListener(MaxValueTextWatcher(this@SettingLuckyNumberDialog))
        updateUI()
        binding.f.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, needDispatchEvent: Boolean) {
                // Only changes reported with needDispatchEvent set affect the range options.
                if (!needDispatchEvent) return
                if (isChecked) {
                    rangeSelectBindings.forEach { binding ->
                        binding.b.isSelected = false
                    }
                } else {
                    // Index 0 is the first displayed option, which under RTL is the last preset.
                    onRangeNumSelect(0)
                }
            }
        }

        binding.g.setOnClickListener {
            if (isSending) return@setOnClickListener
            val isCustomNumOfPeople = binding.f.isChecked
            // The maximum is checked only when the custom switch is on. A null maxValue counts as
            // outside 1..999, so an empty field is rejected, as are 0 and 1000.
            if (maxValue !in 1..999 && isCustomNumOfPeople) {
                ToastUtil.show(ResourceUtils.getString(R.string.game_lucky_number_edit_tip))
                return@setOnClickListener
            }
            isSending = true
            // The result is observed on viewLifecycleOwner, so no callback arrives after the
            // dialog's view is destroyed.
            gameViewModel.updateLuckyNumberInfo(
                LuckyNumberInfoRequest(
                    enableMax = isCustomNumOfPeople,
                    maxValue = maxValue,
                    price = curSelectNum,
                    rangeEnd = curSelectRangeNum,
                    roomId = roomId
                )
            ).observe(viewLifecycleOwner) {
                isSending = false
                when (it) {
                    is Resource2.Success -> {
                        ToastUtil.show(ResourceUtils.getString(CR.string.common_success))
                        dismiss()
                    }
                    else -> ToastUtil.show(ResourceUtils.getString(CR.string.common_failed))
                }
            }
        }
        binding.b.setOnClickListener(null)
    }

    private fun addCoins() {
        coinsSelectBindings.clear()
        price.forEachIndexed { index, itemData ->
            val binding = LuckyNumberSelectItemBinding.inflate(layoutInflater, binding.root, false)
            val coinTxt: String
            // A price of 0 hides item view c and shows the free-tap label instead of a number.
            if (itemData == 0) {
                binding.c.hide()
                coinTxt = ResourceUtils.getString(R.string.game_lucky_number_free_tap)
            } else {
                binding.c.show()
                coinTxt = itemData.toString()
            }
            binding.d.text = coinTxt
            binding.b.isSelected = itemData == curSelectNum
            binding.d.isSelected = itemData == curSelectNum
            val params = ViewGroup.LayoutParams(DensityUtils.dpToPx(116), DensityUtils.dpToPx(44))
            // Each option gets a fixed 116×44 dp size inside container d.
            this.binding.d.addView(binding.root, params)
            coinsSelectBindings.add(binding)
            binding.root.setOnClickListener { onPriceSelect(index) }
        }
    }

    private fun addSendNumOfPeople() {
        rangeSelectBindings.clear()
        range.forEachIndexed { index, itemData ->
            val binding = LuckyNumberSelectItemBinding.inflate(layoutInflater, binding.root, false)
            binding.c.hide()
            // The label is the format string filled with this option's range end.
            binding.d.text = ResourceUtils.getString(R.string.game_lucky_number_zero_to, itemData)
            binding.d.setVerticalLinearGradient(
                listOf(
                    ResourceUtils.getColor(CR.color.color_FFFCF468),
                    ResourceUtils.getColor(CR.color.color_FFFFA919)
                ),
                listOf(0f, 1f)
            )
            binding.d.setStroke(ResourceUtils.getColor(CR.color.color_FFAA4F0E), 1f)
            binding.b.isSelected = itemData == curSelectRangeNum
            val params = ViewGroup.LayoutParams(DensityUtils.dpToPx(116), DensityUtils.dpToPx(44))
            this.binding.e.addView(binding.root, params)
            rangeSelectBindings.add(binding)
            binding.b.setOnClickListener {
                onRangeNumSelect(index)
                // Choosing a preset range turns the custom-maximum switch off.
                this.binding.f.setChecked(false)
            }
        }
    }

    private fun onPriceSelect(index: Int) {
        // Marks only the tapped item as selected and stores the price at that index.
        coinsSelectBindings.forEachIndexed { i, binding ->
            binding.b.isSelected = index == i
            binding.d.isSelected = index == i
            curSelectNum = price[index]
        }
    }


    private fun onRangeNumSelect(index: Int) {
        // Marks only the chosen item as selected and stores the range end at that index.
        rangeSelectBindings.forEachIndexed { i, binding ->
            binding.b.isSelected = index == i
            curSelectRangeNum = range[index]
        }
    }

    private fun updateUI() {
        // Only the first saved entry is used. A missing list or entry leaves localModel null, so
        // no option changes.
        val localString = roomAttrViewModel?.luckyNumbers?.getOrNull(0)
        val localModel = localString.parseJson(LuckyNumberConfig::class.java)
        // indexOf returns -1 when the saved price is not among the presets, and the selection is
        // then left as it was.
        val priceIndex = price.indexOf(localModel?.price)
        if (priceIndex >= 0) onPriceSelect(priceIndex)
        if (localModel?.enableMax == true) {
            rangeSelectBindings.forEach { binding ->
                binding.b.isSelected = false
            }
            binding.f.setChecked(true)
            val editable = Editable.Factory.getInstance().newEditable(localModel.maxValue.toString())
            // Setting the text runs MaxValueTextWatcher, which fills maxValue from the saved
            // value. If maxValue was saved as null, the field shows "null" and maxValue stays
            // null.
            binding.c.text = editable
        } else {
            // A saved rangeEnd that is not among the presets leaves the default range selected.
            val rangeIndex = range.indexOf(localModel?.rangeEnd)
            if (rangeIndex >= 0) onRangeNumSelect(rangeIndex)
        }
    }
}
