/*
 * Binds item_red_packet_grab_footer, a layout made of one TextView that is itself the root, so the
 * binding carries no child fields. inflate creates and optionally attaches it, and bind wraps the
 * view after casting it.
 */
package com.lanlatix.alrivio.game.databinding;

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
 * ViewBinding for item_red_packet_grab_footer
 */
public final class ItemRedPacketGrabFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRedPacketGrabFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketGrabFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketGrabFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_packet_grab_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketGrabFooterBinding bind(@NonNull View rootView) {
    // No ids are looked up, so this cannot raise the missing-view error; a root that is not a
    // TextView fails the cast with a ClassCastException instead.
    return new ItemRedPacketGrabFooterBinding((TextView) rootView);
  }
}
