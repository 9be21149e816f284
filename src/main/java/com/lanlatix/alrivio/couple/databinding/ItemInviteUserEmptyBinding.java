/*
 * Binds item_invite_user_empty, whose whole layout is a single TextView, so bind performs no ID
 * lookups and cannot report a missing view. inflate builds the view, optionally adds it to parent,
 * and wraps it.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_invite_user_empty: the invite list without friends.
 */
public final class ItemInviteUserEmptyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemInviteUserEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invite_user_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteUserEmptyBinding bind(@NonNull View rootView) {
    // The root itself is the TextView, so a layout whose top view is another type fails here with
    // a ClassCastException rather than a NullPointerException.
    return new ItemInviteUserEmptyBinding((TextView) rootView);
  }
}
