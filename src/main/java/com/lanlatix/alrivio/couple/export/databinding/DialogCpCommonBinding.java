/*
 * Binds the dialog_cp_common layout to fourteen typed fields: the ConstraintLayout root, title and
 * content texts, and the cl_user_info container. It also covers one avatar with name and ID texts,
 * two further avatars with two name texts, and the confirm, cancel and close controls. inflate
 * builds the card unattached, adds it to parent on request and calls bind. bind resolves the
 * thirteen child IDs in a fixed order and returns a binding only when every one exists. The first
 * null lookup ends the search, and the exception names that ID.
 */
package com.lanlatix.alrivio.couple.export.databinding;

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
 * ViewBinding for dialog_cp_common: the couple notice card: title, text, one or two users, confirm, cancel and close.
 */
public final class DialogCpCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final NetworkImageView avAvatarLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final NetworkImageView avAvatarLeft1;

  @NonNull
  public final NetworkImageView avAvatarRight1;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView ivClose;

  public DialogCpCommonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull ConstraintLayout clUserInfo, @NonNull NetworkImageView avAvatarLeft, @NonNull TextView tvName, @NonNull TextView tvId, @NonNull NetworkImageView avAvatarLeft1, @NonNull NetworkImageView avAvatarRight1, @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvConfirm, @NonNull TextView tvCancel, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.clUserInfo = clUserInfo;
    this.avAvatarLeft = avAvatarLeft;
    this.tvName = tvName;
    this.tvId = tvId;
    this.avAvatarLeft1 = avAvatarLeft1;
    this.avAvatarRight1 = avAvatarRight1;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument means attachToParent only takes effect through the addView below,
    // which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_cp_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // cl_user_info is itself a ConstraintLayout inside the root. The avatar and name views that
      // follow are found by ID from the root, so their lookups do not depend on sitting inside
      // this container.
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.av_avatar_left;
      NetworkImageView avAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft == null) {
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

      // av_avatar_left1 and av_avatar_right1 are distinct from av_avatar_left, so the layout must
      // provide all three NetworkImageViews for bind to succeed.
      id = R.id.av_avatar_left1;
      NetworkImageView avAvatarLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft1 == null) {
        break missingId;
      }

      id = R.id.av_avatar_right1;
      NetworkImageView avAvatarRight1 = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarRight1 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // iv_close is the last of thirteen lookups. A layout missing only this view fails after the
      // other twelve succeed, with the message naming iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogCpCommonBinding((ConstraintLayout) rootView, tvTitle, tvContent, clUserInfo, avAvatarLeft, tvName, tvId, avAvatarLeft1, avAvatarRight1, tvName1, tvName2, tvConfirm, tvCancel, ivClose);
    }
    // Reached only by a break from the block. getResourceName maps the stored numeric ID back to a
    // name such as package:id/tv_confirm for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
