/*
 * Runs a search screen that looks up ids through the activity-scoped SearchViewModel and lists
 * what it returns. The search type sets the hint text, the right-hand button on each result row
 * and whether the add controls are used. Text in the box is parsed into ids and sent to the view
 * model, while the keyword is saved as a comma-joined history shown as tappable chips. The
 * observed results replace the list and release the searching flag. onCreate calls initViews
 * before observeViewModel, so the list's item binders are registered before any result is
 * submitted.
 */
package com.lanlatix.alrivio.search

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.text.FastFlowAdapter
import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.alrivio.profile.data.SearchResultItem
import com.lanlatix.alrivio.search.adapter.SearchItemRightBtnType
import com.lanlatix.alrivio.search.datasource.local.SearchHistoryLocalService
import com.lanlatix.alrivio.search.viewmodel.SearchViewModel
import databinding.SearchCompBinding
import inject.InputMethodUtils
import emptyview.SearchEmptyItemBinder
import searchadapter.SearchUserItemBinder
import com.lanlatix.alrivio.module.room.data.DiffableItem as FamilyService
import binder.PlayCenterItemBinder as MediaService
import com.lanlatix.alrivio.room.attr.data.SearchEmptyItem
import searchitem.SearchResultData
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import viewutil.ViewVisibilityUtils

/**
 * type is compared with TYPE_FAMILY and TYPE_USER; any other value gets the generic hint, no row
 * button and hidden add controls.
 */
class SearchComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: SearchCompBinding,
    private val type: Int,
    private val title: String?,
    private val buttonText: String?,
    private val onBackClick: (() -> Unit)?,
    private val onSelectionChanged: ((LongArray) -> Unit)?
) : ViewComponent(lifecycleOwner), SearchUserItemBinder.FamilyListener {
    /**
     * Shared with the hosting activity, so results and posted selections are seen by other
     * components of the same activity.
     */
    private val viewModel: SearchViewModel by activityViewModels()
    /**
     * Created on first use, so observeViewModel can reach it even before the binders are
     * registered.
     */
    private val adapter by lazy { MultiTypeListAdapter<FamilyService>(MediaService()) }
    /**
     * Rebuilt on each refresh; only a copy is submitted, so the adapter never holds this mutable
     * list.
     */
    private val adapterItems = mutableListOf<FamilyService>()
    /**
     * Latest observed results; an empty list here makes refreshResults show the empty row and hide
     * the add controls.
     */
    private val resultItems = mutableListOf<SearchResultItem>()
    private lateinit var historyAdapter: FastFlowAdapter<String>
    /**
     * Set by search and cleared only when the view model emits, so searches are ignored until
     * results arrive.
     */
    private var searching = false
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        initListeners()
    }

    private fun initViews() {
        InputMethodUtils.showSoftInput(binding.etSearch, 200)
        // The back button is shown only when a callback is given; focus and the keyboard are
        // dropped before the callback runs.
        if (onBackClick != null) {
            ViewVisibilityUtils.show(binding.ivBack)
            binding.ivBack.setOnClickListener {
                binding.etSearch.clearFocus()
                InputMethodUtils.hideSoftInput(binding.etSearch)
                onBackClick()
            }
        } else {
            ViewVisibilityUtils.hide(binding.ivBack)
        }
        binding.root.setOnClickListener {
            InputMethodUtils.hideKeyboard(binding.etSearch)
        }
        when (type) {
            TYPE_FAMILY ->{
                binding.tvHint.text = ResourceUtils.getString(R.string.search_enter_user_id)
            }
            TYPE_USER ->{
                binding.tvHint.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_enter_id)
            }
            else -> {
                binding.tvHint.text = ResourceUtils.getString(R.string.search_enter_user_room_id)
            }
        }

        // 文本监听
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // 回车搜索
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFromInput()
                false
            } else true
        }
        // Clearing fires afterTextChanged with empty text, which shows history again and empties
        // the result list.
        binding.btnClear.setOnClickListener {
            binding.etSearch.text?.clear()
        }
        binding.btnSearch.setOnClickListener { searchFromInput() }
        // Only the stored records and the history views are cleared; the chip adapter keeps its
        // items until updateHistoryAdapter runs again.
        binding.searchHistoryClear.setOnClickListener {
            SearchHistoryLocalService.searchHistoryRecords = ""
            hideHistory()
        }
        // 搜索结果列表
        binding.rvResults.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Rows get their button from getRightBtnType, and this component receives their select and
        // remove callbacks.
        adapter.register(SearchResultData::class.java, SearchUserItemBinder(getRightBtnType(), this))
        adapter.register(SearchEmptyItem::class.java, SearchEmptyItemBinder())
        binding.rvResults.adapter = adapter
        //搜索记录
        val historyAdapter = FastFlowAdapter<String>(
            layoutRes = R.layout.item_search_history_word,
            items = emptyList<String>(),
            convert = { view, item, _ ->
                val holder: AppCompatTextView? = view.findViewById(R.id.search_text)
                holder?.text = item
            },
            bindItem = { _, item, _ ->
                binding.etSearch.setText(item)
                search(item)
            },
            expandLayoutRes = R.layout.item_search_history_expand,
            expandClickInterceptor = { expand, isExpand ->
                val holder: AppCompatTextView? = expand.findViewById(R.id.search_img_expand)
                holder?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isExpand) R.drawable.search_expand else R.drawable.search_shrink, 0)
                false
            }
        )
        // The lateinit field must be set here, before refreshHistory and saveHistory call
        // updateHistoryAdapter.
        this.historyAdapter = historyAdapter
        binding.searchHistoryFlow.adapter = historyAdapter
        refreshHistory()

        // Compares with the literal 1, which is TYPE_FAMILY, so only that type wires the add
        // button and takes the title and button text.
        if (type == 1) {
            binding.addButton.setOnClickListener {
                submitSelection()
            }
            if (title != null) {
                binding.addTip.text = title
            }
            if (!buttonText.isNullOrEmpty()) {
                binding.addButton.text = buttonText
            }
        }
    }

    /**
     * The tapped item is ignored: every result row still in the adapter is submitted.
     */
    override fun onItemSelected(itemData: SearchResultData) {
        submitSelection()
    }

    /**
     * Only the adapter loses the row, not resultItems, so the next submitSelection leaves it out.
     */
    override fun onItemRemoved(itemData: SearchResultData) {
        adapter.removeItem(itemData)
    }

    private fun initListeners() {

    }

    private fun observeViewModel() {
        // A null list is treated as empty, so the screen shows the empty row instead of keeping
        // stale results.
        viewModel.combinedSearchResults.observe(lifecycleOwner) { list ->
            searching = false
            hideHistory()
            resultItems.clear()
            resultItems.addAll(list ?: emptyList())
            refreshResults()
        }
    }

    private fun refreshResults() {
        // The add tip and button appear only for TYPE_FAMILY when there is at least one result.
        if (type == TYPE_FAMILY) {
            if (resultItems.isEmpty()) {
                ViewVisibilityUtils.hide(binding.addTip)
                ViewVisibilityUtils.hide(binding.addButton)
            } else {
                ViewVisibilityUtils.show(binding.addTip)
                ViewVisibilityUtils.show(binding.addButton)
            }
        } else {
            ViewVisibilityUtils.hide(binding.addTip)
            ViewVisibilityUtils.hide(binding.addButton)
        }
        adapterItems.clear()
        // An empty result gives a single SearchEmptyItem row, so the list is never blank after a
        // search.
        if (resultItems.isEmpty()) {
            adapterItems.add(SearchEmptyItem)
        } else {
            adapterItems.addAll(resultItems.map { SearchResultData(it) })
        }
        adapter.submitList(adapterItems.toList())
    }

    private fun searchFromInput() {
        val text = binding.etSearch.text?.toString()
        search(text)
    }

    private fun submitSelection() {
        // filterIsInstance drops the empty row; with no results an empty array and an empty list
        // are passed on.
        val selectedItems = adapter.getItems().filterIsInstance<SearchResultData>()
        onSelectionChanged?.invoke(selectedItems.map { it.item.uid }.toLongArray())
        viewModel.postUserResults(selectedItems.map { it.item })
    }

    /**
     * Returns early while a search is pending or the text is null or empty.
     */
    private fun search(text: String?) {
        if (searching || text.isNullOrEmpty()) return
        searching = true
        // History is saved before parsing, so text that yields no ids is still recorded unless it
        // contains a comma.
        saveHistory(text)
        val ids = parseIds(text)
        viewModel.searchByType(ids, type)
        binding.etSearch.clearFocus()
        InputMethodUtils.hideKeyboard(binding.etSearch)
    }

    private fun parseIds(text: String): List<Long> {
        if (this.type == TYPE_USER) {
            return text.trim().toLongOrNull()?.let {
                listOf(it)
            }?: emptyList()
        }
        return text.split(";", "\u061b")
            .mapNotNull { it.trim().toLongOrNull() }
    }

    /**
     * The keyword moves to the front without duplicates: with stored "a,b", saving "b" stores
     * "b,a". safeSubList keeps the first ten entries in the stored string.
     */
    private fun saveHistory(text: String?) {
        val keyword = text?.trim().orEmpty()
        // The stored history is comma-joined, so a keyword containing a comma is not recorded.
        if (keyword.isEmpty() || keyword.contains(',')) return
        val history = loadHistory().toMutableList()
        history.remove(keyword)
        history.add(0, keyword)
        SearchHistoryLocalService.searchHistoryRecords = CollectionExt.safeSubList(history, 0, 10).joinToString(",")
        updateHistoryAdapter(history)
    }

    /**
     * setItems alone does not redraw the chips; rebuild has to follow.
     */
    private fun updateHistoryAdapter(history: List<String>) {
        this.historyAdapter.setItems(history)
        this.historyAdapter.rebuild()
    }

    /**
     * Runs once at creation, so the history views are visible only when records exist.
     */
    private fun refreshHistory() {
        val history = loadHistory()
        if (history.isEmpty()) {
            hideHistory()
        } else {
            showHistory()
            updateHistoryAdapter(history)
        }
    }

    private fun showHistory() {
        ViewVisibilityUtils.show(binding.searchHistoryFlow)
        ViewVisibilityUtils.show(binding.searchRecordTv)
        ViewVisibilityUtils.show(binding.searchHistoryClear)
    }

    private fun hideHistory() {
        ViewVisibilityUtils.hide(binding.searchHistoryFlow)
        ViewVisibilityUtils.hide(binding.searchRecordTv)
        ViewVisibilityUtils.hide(binding.searchHistoryClear)
    }

    /**
     * Empty parts from splitting are dropped, so blank records give no chips.
     */
    private fun loadHistory(): List<String> {
        return SearchHistoryLocalService.searchHistoryRecords.split(",").filter { it.isNotEmpty() }
    }

    /**
     * TYPE_FAMILY rows get Remove, TYPE_USER rows get Add and any other type gets None.
     */
    private fun getRightBtnType(): SearchItemRightBtnType {
        return when (type) {
            TYPE_FAMILY -> SearchItemRightBtnType.Remove
            TYPE_USER -> SearchItemRightBtnType.Add
            else -> SearchItemRightBtnType.None
        }
    }

    /**
     * Empties resultItems and the list without the empty row, so editing the box leaves no result
     * rows on screen.
     */
    private fun hideAddHint() {
        ViewVisibilityUtils.hide(binding.addTip)
        ViewVisibilityUtils.hide(binding.addButton)
        resultItems.clear()
        adapter.submitList(emptyList<FamilyService>())
    }

    /**
     * Nested rather than inner, so it works through the given comp while still reaching its
     * private members.
     */
    class SearchTextWatcher(private val comp: SearchComp) : TextWatcher {
        /**
         * beforeTextChanged and onTextChanged forward to this proxy, whose handler does nothing,
         * so afterTextChanged does all the work.
         */
        private val delegate = comp.invokeInterface<TextWatcher>()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            delegate.onTextChanged(s, start, before, count)
        }

        /**
         * A non-empty box enables search, shows the clear button and hides the hint and history;
         * an empty box does the opposite.
         */
        override fun afterTextChanged(s: Editable) {
            comp.run {
                s.let {
                    if (it.isNotEmpty()) {
                        binding.btnSearch.isEnabled = true
                        ViewVisibilityUtils.show(binding.btnClear)
                        ViewVisibilityUtils.hide(binding.tvHint)

                        hideHistory()
                    } else {
                        binding.btnSearch.isEnabled = false
                        ViewVisibilityUtils.hide(binding.btnClear)
                        ViewVisibilityUtils.show(binding.tvHint)
                        showHistory()
                    }
                }
                // Runs on every edit, so any change to the box drops the results of the last
                // search.
                hideAddHint()
            }
        }
    }

    // 生成接口 T 的空实现代理
    private inline fun <reified T : Any> invokeInterface() = Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java),
        NoOpInvocationHandler
    ) as T
    /**
     * Ignores the method and arguments and returns nothing, so each void interface method called
     * on the proxy does nothing.
     */
    object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {}
    }


    /**
     * The values passed as type; any other value takes the generic paths in initViews and
     * getRightBtnType.
     */
    companion object {
        const val TYPE_FAMILY = 1
        const val TYPE_USER = 2
    }
}
