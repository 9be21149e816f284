/*
 * Gives typed references to the partner confirm layout's views: avatar, name, message, Cancel and
 * Confirm. inflate builds the layout and passes its root to bind, which finds each child by id and
 * builds the instance. It fails with the first missing id's name if a child is absent.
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
 * ViewBinding for dialog_room_support_add_user_confirm: the question whether to add the user as a partner, with the user's avatar and name, Cancel and Confirm.
 */
public final class DialogRoomSupportAddUserConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Takes the views bind has found; every argument is expected to be non-null.
   */
  public DialogRoomSupportAddUserConfirmBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvContent, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvContent = tvContent;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomSupportAddUserConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_support_add_user_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSupportAddUserConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so breaking out leaves it naming the missing view for
    // the throw below.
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
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Reached only when all five views are found; a root that is not a LinearLayout fails the
      // cast.
      return new DialogRoomSupportAddUserConfirmBinding((LinearLayout) rootView, ivAvatar, tvName, tvContent, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_content throws here with that id's resource name, and
    // btn_cancel and btn_confirm are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
