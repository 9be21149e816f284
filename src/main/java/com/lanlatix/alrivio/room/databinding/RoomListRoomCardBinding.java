/*
 * Binds the inflated room_list_room_card layout to typed references for its cover image, room name
 * and lock icon, which a room list uses to fill one card. The binding can be made in two ways:
 * inflate creates the view tree and then calls bind, while bind works on a view tree that already
 * exists. bind looks up each child by id and stops at the first one that is missing. The error it
 * then throws names that id's resource. The root must be a ConstraintLayout, because bind casts it
 * without checking.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for room_list_room_card: a room's card in a room list.
 */
public final class RoomListRoomCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final ImageView ivLock;

  /**
   * Takes views that bind has already found, so no field is ever null.
   */
  public RoomListRoomCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivCover, @NonNull TextView tvRoomName, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvRoomName = tvRoomName;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListRoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false and added by hand afterwards, so bind
    // receives the card's own root and not the parent. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.room_list_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListRoomCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block breaks out, id still holds the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_cover;
      NetworkImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RoomListRoomCardBinding((ConstraintLayout) rootView, ivCover, tvRoomName, ivLock);
    }
    // This is reached only when a lookup returned null. For example, with no tv_room_name in the
    // tree, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
