/*
 * Ties the medal rule dialog's layout to typed fields. Inflate builds R.layout.fragment_medal_rule
 * and hands its root to bind, which finds the web container frame and the close button by ID. A
 * missing ID stops bind with a NullPointerException that names it. An instance made through bind
 * therefore never holds a null view.
 */
package com.lanlatix.alrivio.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the medal rule dialog: the web page and Close.
 */
public final class FragmentMedalRuleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebChannel;

  @NonNull
  public final ImageView btnClose;

  /**
   * Unlike bind, this constructor is public and takes the views as given, without checking their
   * IDs or where they sit in the tree.
   */
  public FragmentMedalRuleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flWebChannel, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.flWebChannel = flWebChannel;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_medal_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalRuleBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so when a lookup breaks out here, the message below
    // names that exact view.
    missingId: {
      id = R.id.fl_web_channel;
      FrameLayout flWebChannel = ViewBindings.findChildViewById(rootView, id);
      if (flWebChannel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMedalRuleBinding((FrameLayout) rootView, flWebChannel, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
