/*
 * A bottom dialog that hosts a two-tab music pager, a search box and a playback control panel. In
 * onCreate, Router.inject runs before anything reads source, auto-play is switched off, and a show
 * event is reported only while playback is stopped. Search text goes only to the visible page, and
 * only if that page implements MusicSearchable. Clearing or blanking the box calls finishSearch on
 * every page, and each page is found by position through the adapter.
 */
package com.lanlatix.wepary.music

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.databinding.FragmentMusicBinding
import com.lanlatix.wepary.music.local.LocalMusicFragment
import com.lanlatix.wepary.music.my.MyMusicFragment
import com.lanlatix.wepary.music.popular.PopularMusicFragment
import com.lanlatix.wepary.music.view.MusicControlComp
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import com.google.android.material.tabs.TabLayoutMediator
import common.fastLazy
import inject.InputMethodUtils
import pager.FamilyContributionAdapter
import pager.FamilyContributionTab
import toast.ToastUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class MusicFragment : BottomDialogFragment(R.layout.fragment_music) {

    override val fgTag: String = TAG

    private val binding: FragmentMusicBinding by viewBinding(FragmentMusicBinding::bind)

    /**
     * Built on first use, and the order in getTabs fixes the positions: 0 is the "my" tab and 1 is
     * the "popular" tab.
     */
    private val adapter by fastLazy {
        FamilyContributionAdapter(this, getTabs())
    }

    /**
     * Scoped to the host activity, so this dialog shares one MusicViewModel with any other
     * fragment of that activity that asks for it the same way.
     */
    private val musicViewModel by viewModels<MusicViewModel>({ requireActivity() })

    var source: Int? = null

    override fun getHeight(): Int {
        return ScreenUtil.dpToPx(460f)
    }

    override fun initComponents() {
        super.initComponents()
        MusicControlComp(this, binding.musicControlPanel).attach()
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = ResourceUtils.getString(adapter.getItem(position).titleRes)
        }.attach()
        binding.ivLocalMusic.setOnClickListener {
            // Created by reflection with no arguments and shown through childFragmentManager, so
            // it is nested under this dialog.
            val fragment = LocalMusicFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }
        // Only the ENTER key-up is consumed; ENTER key-down and every other key return false and
        // reach the default handling.
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                InputMethodUtils.hide(v)
                search()
                true
            } else {
                false
            }
        }
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Setting empty text fires SearchTextWatcher.afterTextChanged, which in turn calls
        // finishSearch.
        binding.ivSearchClear.setOnClickListener {
            binding.etSearch.setText("")
        }
    }

    /**
     * Blank input, including whitespace only, shows a toast and dispatches nothing. Otherwise the
     * trimmed text is sent, so "  jazz " reaches the page as "jazz".
     */
    private fun search() {
        val text = binding.etSearch.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtil.show(ResourceUtils.getString(com.wenext.voice.R.string.common_input_empty))
            return
        }
        binding.ivSearchClear.visibility = View.VISIBLE
        getFragment(binding.viewPager.currentItem, MusicSearchable::class.java)?.search(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.inject(this)
        super.onCreate(savedInstanceState)
        musicViewModel.setAutoPlayEnabled(false)
        // When playback is in any state other than STOP, no start time is recorded and no event is
        // sent.
        if (musicViewModel.getPlayState() == MediaMusicPlayState.STOP) {
            MusicStatEvent.playStartTime = SystemClock.elapsedRealtime()
            val event = MusicStatEvent(CommonEventValue.Action.SHOW)
            // A source of 1 maps to MUSIC_GUIDE, while null or any other value maps to
            // ROOM_SETTING.
            event.sourceKey.setValue(
                when (source) {
                    1 -> MusicStatEvent.Source.MUSIC_GUIDE
                    else -> MusicStatEvent.Source.ROOM_SETTING
                }
            )
            event.report()
        }
    }

    /**
     * Every page is reset, not only the current one, because a search may have been run on a page
     * the user has since swiped away from.
     */
    fun finishSearch() {
        binding.ivSearchClear.visibility = View.GONE
        for (i in 0 until adapter.itemCount) {
            getFragment(i, MusicSearchable::class.java)?.finishSearch()
        }
    }

    /**
     * Returns null when the adapter has no fragment at that position or when that fragment is not
     * an instance of cls.
     */
    private fun <T> getFragment(position: Int, cls: Class<T>): T? {
        return adapter.fragmentAt(position, Fragment::class.java).takeIf {
            cls.isInstance(it)
        }?.let {
            cls.cast(it)
        }
    }

    // Callbacks other than afterTextChanged go to a no-op proxy
    private class SearchTextWatcher(private val fragment: MusicFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher) {
        // Also fires when the text is whitespace only, so "   " ends the search just as an empty
        // box does.
        override fun afterTextChanged(s: Editable) {
            if (s.trim().isEmpty()) {
                fragment.finishSearch()
            }
        }
    }

    companion object {
        private const val TAG = "MusicFragment"

        private fun getTabs(): List<FamilyContributionTab> {
            return mutableListOf<FamilyContributionTab>().apply {
                add(FamilyContributionTab(R.string.music_my) {
                    MyMusicFragment.newInstance()
                })
                add(FamilyContributionTab(R.string.music_popular) {
                    PopularMusicFragment.newInstance()
                })
            }
        }
    }
}
