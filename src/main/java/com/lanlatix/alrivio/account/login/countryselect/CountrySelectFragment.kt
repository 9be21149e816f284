/*
 * A bottom-sheet dialog that lists countries, filters them as the user types and records the
 * chosen one. The adapter shows whatever the view model's countryList emits. loadData seeds that
 * list with all countries, and each edit of the search field asks for a search with the current
 * text. onCountrySelect stores the choice in the activity-scoped view model and closes the dialog.
 * A keyboard detector lives from onAttach to onDetach. It switches the window between full height
 * while the keyboard shows and three quarters of the screen otherwise.
 */
package com.lanlatix.alrivio.account.login.countryselect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CountryItemViewBinder
import callback.CountrySelectCallback
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.SlideBottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.SlideLayout
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.countryselect.viewmodel.CountrySelectViewModel
import databinding.FragmentCountrySelectBinding
import app.keyboard.KeyboardVisibilityDetector as KeyboardChangeListener
import common.fastLazy as lazyFactory
import country.Country as CountryInfo
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class CountrySelectFragment : SlideBottomDialogFragment(R.layout.fragment_country_select), CountrySelectCallback,
    KeyboardChangeListener.OnKeyboardChangeListener {

    private val binding by viewBindings(FragmentCountrySelectBinding::bind)
    private val adapter by lazyFactory { MultiTypeAdapter() }
    /**
     * Scoped to the activity, so the selection written here is visible to anything else using that
     * activity's view model.
     */
    private val countrySelectViewModel by viewModels<CountrySelectViewModel>(ownerProducer = { requireActivity() })
    private var keyboardChangeListener: KeyboardChangeListener? = null

    /**
     * Exposes the live text of the search field through CountrySelectCallback.
     */
    override fun getSearchKeyword(): String {
        return binding.searchInput.text.toString()
    }

    override fun initViews() {
        super.initViews()
        binding.countryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.apply {
            // Each Country item is bound by CountryItemViewBinder, which gets this fragment as its
            // callback.
            register(CountryInfo::class.java, CountryItemViewBinder(this@CountrySelectFragment))
        }
        binding.countryList.adapter = adapter
        binding.searchInput.addTextChangedListener(CountrySelectTextWatcher(this))
    }

    override fun loadData() {
        super.loadData()
        countrySelectViewModel.getAllCountries()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission replaces the whole item list and redraws all rows.
        countrySelectViewModel.countryList.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Activity)?.let {
            if (keyboardChangeListener == null) {
                keyboardChangeListener = KeyboardChangeListener(it)
            }
            keyboardChangeListener?.setOnKeyboardChangeListener(this)
        }

    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        if (isShow) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // Falls back to getHeight, e.g. 1800 pixels on a screen 2400 pixels tall.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getHeight())
        }
    }

    override fun getHeight(): Int {
        // Truncates toward zero, so 2401 × 0.75 = 1800.75 becomes 1800.
        return (ScreenUtil.getScreenHeight() * 0.75).toInt()
    }

    override fun onDetach() {
        super.onDetach()
        keyboardChangeListener?.release()
        keyboardChangeListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the root SlideLayout whether the country list can still scroll in the given
        // direction, negative for up and positive for down, as canScrollVertically takes it.
        binding.root.nestedScrollHandler = object : SlideLayout.NestedScrollHandler {
            override fun canScroll(direction: Int): Boolean {
                return binding.countryList.canScrollVertically(direction)
            }
        }
    }

    override fun onCountrySelect(country: CountryInfo) {
        countrySelectViewModel.selectCountry(country)
        dismiss()
    }

    private class CountrySelectTextWatcher(private val fragment: CountrySelectFragment) : TextWatcher {

        // Callbacks that are not needed go to a no-op proxy
        private val delegate: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            CountrySelectNoOpHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            delegate.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Runs on every edit with the full current text, including an empty string once the
            // field is cleared.
            fragment.countrySelectViewModel.searchCountries(s.toString())
        }

        private object CountrySelectNoOpHandler : InvocationHandler {
            /**
             * Returns Unit for every method called on the proxy, so the forwarded callbacks do
             * nothing.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
                return Unit
            }
        }
    }
}
