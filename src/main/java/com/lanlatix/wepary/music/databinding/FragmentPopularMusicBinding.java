/*
 * Binds the views of the fragment_popular_music layout: a SmartRefreshLayout, a RecyclerView and a
 * CommonEmptyErrorView, under a FrameLayout root. The inflate overloads create the tree and pass
 * its root to bind. bind resolves the ids in the order refresh_layout, recycler_view, error_view.
 * If any lookup fails, it stops there and throws with that id's resource name. It returns a
 * binding only when all three views exist.
 */
package com.lanlatix.wepary.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the popular-music page: the paged song list and its error state.
 */
public final class FragmentPopularMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonEmptyErrorView errorView;

  private FragmentPopularMusicBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull CommonEmptyErrorView errorView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no layout params resolved from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always gets the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_popular_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularMusicBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for any missing view. id is updated before each lookup, so
    // the throw reports exactly the view that failed.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.error_view;
      CommonEmptyErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a FrameLayout; any other root makes the cast
      // throw.
      return new FragmentPopularMusicBinding((FrameLayout) rootView, refreshLayout, recyclerView, errorView);
    }
    // Turns the id into a name of the form package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
