/*
 * Typed references to the views of the fragment_music layout. inflate inflates it, adds it to the
 * parent when asked, and passes the root to bind, which looks up each required view by id and
 * builds the instance; the first missing id aborts with a NullPointerException naming it. The
 * music control panel is wrapped in its own binding.
 */
package com.lanlatix.wepary.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.R;

/**
 * Binding for the music dialog: search, the local-music entry, the my/popular tabs and the player bar.
 */
public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivLocalMusic;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final viewbinding.MusicControlBinding musicControlPanel;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private FragmentMusicBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivSearchClear, @NonNull ImageView ivLocalMusic, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull viewbinding.MusicControlBinding musicControlPanel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivLocalMusic = ivLocalMusic;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.musicControlPanel = musicControlPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so the root view itself is returned; the parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_local_music;
      ImageView ivLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalMusic == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.music_control_panel;
      // Found as a plain View, then bound through MusicControlBinding.
      View musicControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (musicControlPanel == null) {
        break missingId;
      }
      viewbinding.MusicControlBinding musicControlPanelBinding = viewbinding.MusicControlBinding.bind(musicControlPanel);

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMusicBinding((LinearLayout) rootView, etSearch, ivSearchClear, ivLocalMusic, tabLayout, viewPager, musicControlPanelBinding);
    }
    // getResourceName gives the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
