/*
 * Edits a list of at most 10 sensitive words shown as removable chips, plus one flag about
 * applying them in IM, and saves both through SensitiveWordViewModel. initView wires the views,
 * loadData asks the view model for the stored list, and observeViewModel renders whatever the view
 * model publishes. Adding follows a loop: typing updates the Add button, submitWord passes the
 * trimmed word to the view model, and the result code then shows a toast or clears the field. The
 * list LiveData carries the whole list plus an optional changed index, and a successful save
 * closes the screen.
 */
package com.lanlatix.alrivio.setting.sensitive

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.FlowLayoutManager
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.viewmodel.SensitiveWordViewModel
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import inject.StatusBarHelper
import databinding.ActivitySensitiveWordBinding
import sensitiveword.FamilyListener
import sensitiveword.SensitiveWordItem
import toast.ToastUtil
import viewutil.invisible
import viewutil.visible

class SensitiveWordActivity : BaseActivity() {

    /**
     * NONE is used because the binding is only touched from lifecycle and view callbacks on the
     * main thread; the first access inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySensitiveWordBinding.inflate(layoutInflater)
    }
    private val viewModel: SensitiveWordViewModel by viewModels()
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    override fun initView() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        // init title
        binding.tvAddSensitiveWord.text = ResourceUtils.getString(
            R.string.setting_add_sensitive_word,
            0,
            10
        )

        // adapter
        adapter.register(SensitiveWordItem::class.java, FamilyListener(itemListener))
        // The item type is registered before the adapter is attached, so SensitiveWordItem rows
        // bind through FamilyListener and report removals to itemListener.
        binding.rvSensitiveWord.adapter = adapter

        binding.rvSensitiveWord.layoutManager = FlowLayoutManager(
            1,
            Gravity.START,
            ScreenUtil.dp2px(8f),
            ScreenUtil.dp2px(8f)
        )

        // add & submit
        binding.etSensitiveWord.addTextChangedListener(SearchTextWatcher(this))
        binding.btnAdd.setOnClickListener {
            submitWord()
        }
        // Called once here because the watcher only reacts to later edits; with an empty field the
        // button starts disabled and gray.
        updateSubmitState()

        // select all
        binding.ivEffectInIm.setOnClickListener {
            selectAllWords()
        }

        // save
        binding.btnSave.setOnClickListener {
            // The outcome is not handled here; it arrives through saveResult.
            viewModel.save()
        }
    }

    override fun loadData() {
        super.loadData()
        // The loaded list is rendered by the wordListLiveData observer, not returned here.
        viewModel.loadSensitiveWords()
    }

    override fun observeViewModel() {
        viewModel.wordListLiveData.observe(this) { state ->
            binding.tvAddSensitiveWord.text = ResourceUtils.getString(
                R.string.setting_add_sensitive_word,
                state.words.size.toString(),
                "10"
            )
            // Reaching 10 words disables and clears the input. The limit 10 also appears as a
            // literal in the title and in the limit toast.
            setInputEnabled(state.words.size < 10)
            // The new list is set before any notify call, so inserted or removed positions refer
            // to the updated list.
            adapter.setItems(state.words)

            val insertedIndex = state.insertedIndex
            val removedIndex = state.removedIndex
            // An inserted index takes priority over a removed one. Example: the list grows from 3
            // to 4 with insertedIndex 3, so row 3 is animated in and scrolled to. Null or negative
            // indexes fall through to a full refresh.
            if (insertedIndex != null && insertedIndex >= 0) {
                adapter.notifyItemInserted(insertedIndex)
                binding.rvSensitiveWord.smoothScrollToPosition(insertedIndex)
            } else if (removedIndex != null && removedIndex >= 0) {
                adapter.notifyItemRemoved(removedIndex)
            } else {
                adapter.notifyDataSetChanged()
            }

            if (state.words.isEmpty()) {
                // invisible rather than gone, so the list keeps its layout space while empty.
                binding.rvSensitiveWord.invisible()
            } else {
                binding.rvSensitiveWord.visible()
            }
        }

        viewModel.addWordResult.observeEvent(this) { addResult ->
            // 1: count limit reached, 2: word already exists
            when (addResult) {
                1 -> ToastUtil.showText(
                    ResourceUtils.getString(
                        R.string.toast_sensitive_word_count_limit,
                        "10"
                    )
                )
                2 -> ToastUtil.show(R.string.toast_sensitive_word_exist)
                else -> {
                    binding.etSensitiveWord.setText(null)
                }
            }
        }

        viewModel.imImpactedLiveData.observe(this) { imImpacted ->
            if (imImpacted) {
                binding.ivEffectInIm.setImageResource(com.lanlatix.alrivio.R.drawable.commonui_checked_ic)
            } else {
                binding.ivEffectInIm.setImageResource(com.lanlatix.alrivio.R.drawable.commonui_unchecked_ic)
            }
        }

        viewModel.saveResult.observeEvent(this) { success ->
            if (success) {
                ToastUtil.show(com.lanlatix.alrivio.R.string.common_success)
                // Only success closes the screen; on failure the edits stay for another try.
                finish()
            } else {
                ToastUtil.show(com.lanlatix.alrivio.R.string.common_failed)
            }
        }
    }

    /**
     * Removal only goes through the view model; the list comes back via wordListLiveData with
     * removedIndex set.
     */
    private val itemListener = object : FamilyListener.Listener {
        override fun onRemove(itemData: SensitiveWordItem) {
            viewModel.removeWord(itemData)
        }
    }

    /**
     * Holds a strong reference to the activity. Only afterTextChanged does work; the other two
     * callbacks go to a proxy whose handler ignores every call and returns null, which is enough
     * because those methods return nothing.
     */
    class SearchTextWatcher(private val activity: SensitiveWordActivity) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            activity.updateSubmitState()
        }

        private val noOpWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpProxyHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            noOpWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noOpWatcher.onTextChanged(s, start, before, count)
        }

        object NoOpProxyHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
            }

        }
    }

    fun submitWord() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "", shows the empty
        // toast and clears the field.
        val word = binding.etSensitiveWord.text.toString().trim()
        if (word.isEmpty()) {
            ToastUtil.show(R.string.toast_sensitive_word_is_empty)
            binding.etSensitiveWord.setText(null)
        } else {
            viewModel.addWord(word)
        }
    }

    fun selectAllWords() {
        viewModel.switchEffectInIm()
    }

    fun updateSubmitState() {
        // Checks the untrimmed text, so spaces alone enable Add, and submitWord then rejects them.
        if (binding.etSensitiveWord.text.toString().isEmpty()) {
            binding.btnAdd.isEnabled = false
            binding.btnAdd.applyTheme(CommonThemeColor.GRAY.value)
        } else {
            binding.btnAdd.isEnabled = true
            binding.btnAdd.applyTheme(CommonThemeColor.WHITE.value)
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        if (enabled){
            binding.etSensitiveWord.isEnabled = true
        } else {
            binding.etSensitiveWord.isEnabled = false
            // Clearing the text also fires the watcher, which disables Add.
            binding.etSensitiveWord.setText(null)
        }
    }
}
