/*
 * Keeps typed references to the root and four child views of one applicant row. inflate builds the
 * row from its layout and passes it to bind, which looks each child up by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find, so every field of a returned
 * instance is non-null.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.lanlatix.alrivio.room.R;

/**
 * Binding of a seat applicant row for the host: avatar, name, accept and reject.
 */
public final class ItemOnMicSelectableUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvReject;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ItemOnMicSelectableUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvAccept, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvAccept = tvAccept;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnMicSelectableUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.item_on_mic_selectable_user, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnMicSelectableUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. Example: if
    // tv_accept is absent, avatar and name have passed, and id equals R.id.tv_accept when the
    // error message is built.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemOnMicSelectableUserBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvAccept, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
