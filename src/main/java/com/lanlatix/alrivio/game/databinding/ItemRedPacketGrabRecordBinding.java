/*
 * Gives typed access to the item_red_packet_grab_record layout: a LinearLayout root with a
 * NetworkImageView avatar and four TextViews. The static inflate methods produce the view tree and
 * pass it to bind, which looks up avatar_iv, name_tv, time_tv, coin_tv and best_tv in turn and
 * constructs the binding only after all five are found.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_red_packet_grab_record
 */
public final class ItemRedPacketGrabRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView bestTv;

  /**
   * All fields are final and assigned once here, so a binding always points at the same views it
   * was created with.
   */
  private ItemRedPacketGrabRecordBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView avatarIv,
      @NonNull TextView nameTv,
      @NonNull TextView timeTv,
      @NonNull TextView coinTv,
      @NonNull TextView bestTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.coinTv = coinTv;
    this.bestTv = bestTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketGrabRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding whose root is the inflated row itself; when attachToParent is true that row
   * is also added to parent, which must then be non-null.
   */
  @NonNull
  public static ItemRedPacketGrabRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_packet_grab_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketGrabRecordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view just searched, skipping all later
    // lookups and the constructor.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.best_tv;
      TextView bestTv = ViewBindings.findChildViewById(rootView, id);
      if (bestTv == null) {
        break missingId;
      }

      return new ItemRedPacketGrabRecordBinding((LinearLayout) rootView, avatarIv, nameTv, timeTv, coinTv, bestTv);
    }
    // Nothing is returned on this path; the NullPointerException carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
