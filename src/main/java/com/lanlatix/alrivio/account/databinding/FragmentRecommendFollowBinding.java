/*
 * Wraps the views of the fragment_recommend_follow layout so callers reach them as typed fields
 * instead of looking each one up. Either inflate overload inflates the layout and hands the root
 * to bind. bind finds the five child views by id and builds the binding through the constructor,
 * so a layout lacking one of them fails at bind rather than later, when the view is first used.
 */
package com.lanlatix.alrivio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;

/**
 * Binding for fragment_recommend_follow, the recommend-follow step of registering: the background
 * layers, the close button, the grid of recommended users and the finish button.
 */
public final class FragmentRecommendFollowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View rootBg;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View contentBg;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView btnFinish;

  public FragmentRecommendFollowBinding(@NonNull FrameLayout rootView, @NonNull View rootBg, @NonNull ImageView btnClose, @NonNull View contentBg, @NonNull RecyclerView rvRecommend, @NonNull TextView btnFinish) {
    this.rootView = rootView;
    this.rootBg = rootBg;
    this.btnClose = btnClose;
    this.contentBg = contentBg;
    this.rvRecommend = rvRecommend;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendFollowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so leaving the labelled block with
    // break tells the code below which view was absent; the checks run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.root_bg;
      View rootBg = ViewBindings.findChildViewById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The root view itself is cast, so the layout's top element must be a FrameLayout or this
      // throws ClassCastException.
      return new FragmentRecommendFollowBinding((FrameLayout) rootView, rootBg, btnClose, contentBg, rvRecommend, btnFinish);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
