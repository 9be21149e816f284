/*
 * Binds one admin row of the room_admin_item layout: a ConstraintLayout root with a network
 * avatar, a name and three icons. inflate creates the row, attaches it only on request, and hands
 * the root to bind. bind finds avatar, tvName, ivGender, ivPermission and ivDelete in that order.
 * The first one missing ends the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package viewbinding;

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
 * ViewBinding for room_admin_item: one admin row: avatar, name, gender, permission and remove buttons.
 */
public final class RoomAdminItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The constructor is public and does no checks of its own; only bind verifies that each view
   * exists before building a binding.
   */
  public RoomAdminItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar, @NonNull TextView tvName, @NonNull ImageView ivGender, @NonNull ImageView ivPermission, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvName = tvName;
    this.ivGender = ivGender;
    this.ivPermission = ivPermission;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAdminItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAdminItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the row's layout_ attributes against parent while leaving
    // attachment to the caller. attachToParent true calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.room_admin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAdminItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id must exist under the root. A lookup that returns null leaves the block with id
      // still set to that id.
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivPermission;
      ImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new RoomAdminItemBinding((ConstraintLayout) rootView, avatar, tvName, ivGender, ivPermission, ivDelete);
    }
    // Only reached after a break, so id is the first view not found, for example a name ending in
    // :id/ivDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
