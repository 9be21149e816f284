/*
 * Binds a country room-list row: a tab strip linked to a ViewPager2 whose pages are per-country
 * room-list fragments, plus a "more" button that opens a country picker. bindData builds the tab
 * list from the item's countries, taking the first five and inserting previously pinned picks
 * after the first entry. The pager adapter turns each code into a fragment keyed by the code's
 * hash. The page callback reports the chosen code to the listener and refreshes that page. Picker
 * results go through selectCountry, which either jumps to an existing tab or inserts and pins the
 * code. Tab state lives on the binder, so every holder it creates shares it.
 */
package com.lanlatix.alrivio.room.roomlist.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BasePageAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.roomlist.CountryRoomListItem
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.SelectCountryContract
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.SelectCountryInput
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.SelectCountryResult
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.google.android.material.tabs.TabLayoutMediator
import databinding.CountryRoomListItemBinding
import databinding.CountryTabBinding
import kotlin.math.min
import viewmodelfactory.NestedScrollViewModelFactory
import nestedscroll.NestedScrollViewModel
import viewutil.hide
import viewutil.show

class CountryRoomListItemViewBinder(
    private val attachFragment: BaseFragment,
    private val listener: OnCountryTabSelectedListener
) : BaseItemBinder<CountryRoomListItem, CountryRoomListItemViewBinder.ViewHolder>() {

    /** 从选择页选过的国家 */
    private val pinnedCountries = mutableListOf<String>()
    /** 所有国家 */
    private var allCountryCodes = listOf<String>()
    /** 用于Tab展示的国家，空串表示全部 */
    private var tabCountries = mutableListOf<String>()

    /**
     * Code of the current page; "" stands for the all tab. While it is "", bindData rebuilds the
     * tabs. Once a real country is selected, later binds leave the tabs as they are.
     */
    private var selectedCountry = ""

    /**
     * Registered anew on each "more" click and unregistered once its result has been handled.
     */
    private var selectCountryLauncher: ActivityResultLauncher<SelectCountryInput>? = null

    override fun onBindViewHolder(holder: ViewHolder, item: CountryRoomListItem) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = CountryRoomListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        binding: CountryRoomListItemBinding
    ) : BaseViewHolder<CountryRoomListItemBinding>(binding) {
        private var pageViewModel: NestedScrollViewModel? = null
        private var roomListViewModel: RoomListViewModel? = null

        /**
         * Created on first access, which is initViewPager, before the tab mediator needs it.
         */
        private val pagerAdapter by lazy { CountryPagerAdapter() }

        /**
         * The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
         * has no adapter.
         */
        init {
            initViewPager()
            initTabLayout()
            initViewModel()
        }

        private fun initTabLayout() {
            // The mediator rebuilds the tabs whenever the adapter reports a change, so titles
            // follow updateCountries.
            TabLayoutMediator(binding.countryTabLayout, binding.viewPager) { tab, position ->
                tab.setCustomView(R.layout.layout_country_tab)

                tab.customView?.let { tabView ->
                    val tabBinding = CountryTabBinding.bind(tabView)
                    tabBinding.tabTitle.text = pagerAdapter.getPageTitle(position)
                }
            }.attach()
        }

        private fun initViewModel() {
            pageViewModel = ViewModelProvider(attachFragment, NestedScrollViewModelFactory())
                .get(NestedScrollViewModel::class.java)

            roomListViewModel = ViewModelProvider(attachFragment, RoomViewModelFactory())
                .get(RoomListViewModel::class.java)

            pageViewModel?.bindRoot(binding.root)
            // Both this observer and bindData overwrite allCountryCodes, so whichever runs last
            // wins.
            roomListViewModel?.countryListLiveData?.observe(attachFragment.viewLifecycleOwner) {
                allCountryCodes = it.toList()
            }
        }

        private fun initViewPager() {
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A position outside the tab list falls back to "", the all tab.
                    selectedCountry = tabCountries.getOrNull(position) ?: ""
                    listener.onCountryTabSelected(selectedCountry)
                    val fragment = pagerAdapter.getFragmentAt(position)
                    fragment?.goTopRefresh()

                    // 最后一个Tab不显示分割线
                    if (tabCountries.size != 0 && position == tabCountries.size - 1) {
                        binding.divider.visibility = View.GONE
                    } else {
                        binding.divider.visibility = View.VISIBLE
                    }
                }
            })
        }

        fun selectCountry(country: String?) {
            if (country == null) return

            // A code that already has a tab is just selected. An unknown code is inserted at index
            // 1 and pinned at the front. Example: tabs ["", "A", "B"] plus pick "C" gives ["",
            // "C", "A", "B"] and pinned ["C"].
            val index = tabCountries.indexOf(country)
            if (index != -1) {
                binding.viewPager.setCurrentItem(index)
            } else {
                // 插到“全部”之后
                tabCountries.add(1, country)
                pinnedCountries.add(0, country)

                pagerAdapter.updateCountries(tabCountries)
                // The switch to page 1 is posted so it runs after the pager has processed the
                // adapter change.
                binding.viewPager.post {
                    selectPageOne()
                }
            }
        }

        fun bindData(data: CountryRoomListItem) {
            // With zero or one country, the tabs and the button are hidden and a single "" page is
            // shown.
            if (data.countries.size <= 1) {
                binding.countryTabLayout.hide()
                binding.btnMore.hide()
                pagerAdapter.updateCountries(listOf(""))
                pagerAdapter.getFragmentAt(0)?.goTopRefresh()
                return
            }
            binding.countryTabLayout.show()
            binding.btnMore.show()
            // Example: countries ["", "A", "B", "C", "D", "E"] with pinned ["X"]. The first five
            // give ["", "A", "B", "C", "D"], and the pins inserted at 1 give ["", "X", "A", "B",
            // "C", "D"].
            if (selectedCountry == "") {
                tabCountries = mutableListOf()
                tabCountries.addAll(data.countries.subList(0, min(data.countries.size, 5)))
                tabCountries.addAll(1, pinnedCountries)
                pagerAdapter.updateCountries(tabCountries)
                pagerAdapter.getFragmentAt(0)?.goTopRefresh()
            }
            allCountryCodes = data.countries.toList()
            binding.btnMore.setOnClickListener {
                onMoreClick(it)
            }
        }

        private fun selectPageOne() {
            // Skips the page switch if the fragment's view is no longer created by the time the
            // post runs.
            if (attachFragment.isViewCreated) {
                binding.viewPager.setCurrentItem(1)
            }
        }

        private fun onMoreClick(view: View) {
            val activity = attachFragment.activity ?: return
            // The picker is opened only when there is more than one code to choose from.
            if (allCountryCodes.size <= 1) return

            val currentCountry = tabCountries.getOrNull(binding.viewPager.currentItem) ?: ""
            // Registers on the activity's registry under a fixed key. The callback routes the
            // result through selectCountry.
            selectCountryLauncher = activity.activityResultRegistry.register(
                "SelectRoomListCountry",
                SelectCountryContract()
            ) { onCountrySelected(it) }
            // The "" all entry is dropped, so the picker receives only real codes.
            val codes = ArrayList(allCountryCodes.filter { it != "" })
            selectCountryLauncher?.launch(SelectCountryInput(codes, currentCountry))
        }

        private fun onCountrySelected(result: SelectCountryResult) {
            selectCountry(result.countryCode)
            // Unregistered after use, since every click registers a new launcher.
            selectCountryLauncher?.unregister()
        }

        inner class CountryPagerAdapter : BasePageAdapter(attachFragment) {
            var countryCodes = listOf<String>()
                private set

            /**
             * The "" code shows the shared "all" string; every other code shows its country name
             * from ProfileManager.
             */
            override fun getPageTitle(position: Int): String {
                val code = countryCodes[position]
                return if (code == "") {
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_all)
                } else {
                    ProfileManager.getCountryName(code)
                }
            }

            fun updateCountries(countries: List<String>) {
                // Stores a copy, so later edits to tabCountries don't reach the adapter until the
                // next updateCountries.
                countryCodes = countries.toList()
                notifyDataSetChanged()
            }

            /**
             * Must agree with getItemId, so FragmentStateAdapter keeps the fragments whose code is
             * still listed and drops the rest.
             */
            override fun containsItem(itemId: Long): Boolean {
                return countryCodes.any { it.hashCode().toLong() == itemId }
            }

            /**
             * Returns null when the host isn't added, or when the page's fragment hasn't been
             * created or isn't a CountryRoomListFragment.
             */
            fun getFragmentAt(position: Int): CountryRoomListFragment? {
                if (!attachFragment.isAdded) return null
                // ViewPager2 以 "f" + itemId 作为子Fragment的tag
                return attachFragment.childFragmentManager.findFragmentByTag(
                    "f${getItemId(position)}"
                ) as? CountryRoomListFragment
            }

            override fun createFragment(position: Int): Fragment {
                // Falls back to EmptyFragment when the router returns no fragment.
                return createCountryFragment(countryCodes[position]) ?: EmptyFragment()
            }

            fun createCountryFragment(countryCode: String): CountryRoomListFragment? {
                // The page's code reaches the fragment through the "extra_country_code" argument.
                return (Router.injector.getFragment("/room/country_room_list") as CountryRoomListFragment?)?.apply {
                    arguments = Bundle().apply {
                        putString("extra_country_code", countryCode)
                    }
                }
            }

            override fun getItemCount(): Int = countryCodes.size
            /**
             * The ID comes from the code, not the position, so a page keeps its fragment when an
             * insertion at index 1 shifts it.
             */
            override fun getItemId(position: Int): Long = countryCodes[position].hashCode().toLong()
        }
    }

    /**
     * Receives "" when the all tab is selected.
     */
    interface OnCountryTabSelectedListener {
        fun onCountryTabSelected(countryCode: String)
    }
}
