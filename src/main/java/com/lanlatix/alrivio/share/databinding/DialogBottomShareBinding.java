/*
 * Holds the bottom share sheet's close button and share list. bind finds both under a root view
 * that is already inflated; there is no inflate method here. getRoot returns that root as a
 * LinearLayout.
 */
package com.lanlatix.alrivio.share.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.share.R;

/**
 * Binding for the bottom share sheet: its close button and the grid of share targets.
 */
public final class DialogBottomShareBinding implements ViewBinding {
  /**
   * The view bind received; it is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvShare;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private DialogBottomShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants for the id.
    ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    RecyclerView rvShare = ViewBindings.findChildViewById(rootView, R.id.rv_share);
    // Both views are required. The message names the layout but not which of the two ids was
    // missing.
    if (ivClose == null || rvShare == null) {
      throw new NullPointerException("Missing required view in dialog_bottom_share");
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new DialogBottomShareBinding((LinearLayout) rootView, ivClose, rvShare);
  }
}
