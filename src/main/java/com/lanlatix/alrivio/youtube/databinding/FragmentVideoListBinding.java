/*
 * Binds the video list screen: the search field and its cancel button, the refresh layout around
 * the list, the error view, the included manual add guide, and the manual add button with its
 * background. bind checks the ids in a fixed order and stops at the first absent one, throwing
 * with that id's resource name. A layout missing several views therefore reports only the first in
 * this order. The included guide is bound through LayoutYoutubeManualAddGuideBinding, whose bind
 * only casts the view.
 */
package com.lanlatix.alrivio.youtube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for fragment_video_list: the room's videos with their search, and the manual add button.
 */
public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView btnCancelSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final CommonEmptyErrorView vVideoListError;

  /**
   * This is a nested binding, not a view. The guide's view is reached through
   * manualAddGuide.getRoot().
   */
  @NonNull
  public final LayoutYoutubeManualAddGuideBinding manualAddGuide;

  /**
   * Held as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vManualAddBg;

  @NonNull
  public final TextView btnManualAdd;

  private FragmentVideoListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch, @NonNull TextView btnCancelSearch, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVideoList, @NonNull CommonEmptyErrorView vVideoListError, @NonNull LayoutYoutubeManualAddGuideBinding manualAddGuide, @NonNull View vManualAddBg, @NonNull TextView btnManualAdd) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.btnCancelSearch = btnCancelSearch;
    this.refreshLayout = refreshLayout;
    this.rvVideoList = rvVideoList;
    this.vVideoListError = vVideoListError;
    this.manualAddGuide = manualAddGuide;
    this.vManualAddBg = vManualAddBg;
    this.btnManualAdd = btnManualAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the XML are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached separately, so bind runs on the layout
    // root in both cases.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id. Falling through to the return
    // means every view was found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.btn_cancel_search;
      TextView btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.v_video_list_error;
      CommonEmptyErrorView vVideoListError = ViewBindings.findChildViewById(rootView, id);
      if (vVideoListError == null) {
        break missingId;
      }

      // The include is found by its own id and then bound as a separate layout, so its root must
      // be a LinearLayout for that bind to succeed.
      id = R.id.manual_add_guide;
      View manualAddGuideView = ViewBindings.findChildViewById(rootView, id);
      if (manualAddGuideView == null) {
        break missingId;
      }
      LayoutYoutubeManualAddGuideBinding manualAddGuide = LayoutYoutubeManualAddGuideBinding.bind(manualAddGuideView);

      id = R.id.v_manual_add_bg;
      View vManualAddBg = ViewBindings.findChildViewById(rootView, id);
      if (vManualAddBg == null) {
        break missingId;
      }

      id = R.id.btn_manual_add;
      TextView btnManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnManualAdd == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout whose root is another type fails here.
      return new FragmentVideoListBinding((ConstraintLayout) rootView, etSearch, btnCancelSearch, refreshLayout, rvVideoList, vVideoListError, manualAddGuide, vManualAddBg, btnManualAdd);
    }
    // Reached only through a break, so id is the first missing view's id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
