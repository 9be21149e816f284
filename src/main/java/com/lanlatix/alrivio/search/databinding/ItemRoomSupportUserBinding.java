/*
 * Gives typed references to one found-user row's views: avatar, name, ID and Add. inflate builds
 * the row and passes its root to bind, which finds each child by id and builds the instance. It
 * throws with the first missing id's name if a child is absent.
 */
package com.lanlatix.alrivio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.search.R;

/**
 * ViewBinding for item_room_support_user: a found user: avatar, name, ID and Add.
 */
public final class ItemRoomSupportUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvAdd;

  public ItemRoomSupportUserBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvId, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvId = tvId;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSupportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent only supplies layout params; the root is added
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_support_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSupportUserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order avatar, name, ID, Add, and a null view breaks out with id still
    // set to its id.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast fails.
      return new ItemRoomSupportUserBinding((LinearLayout) rootView, ivAvatar, tvName, tvId, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a row layout without tv_id throws here naming tv_id, and tv_add is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
