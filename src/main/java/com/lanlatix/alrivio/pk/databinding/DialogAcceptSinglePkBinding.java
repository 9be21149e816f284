/*
 * Binds the dialog_accept_single_pk layout to typed fields. inflate builds the tree, adds it to
 * the parent only when asked, and then calls bind. bind requires the accept button, the SVGA
 * background, the inviter's avatar, the inviter's name and the reject button, in that order. The
 * first one missing ends the lookup with a NullPointerException naming its resource. The root is
 * cast to ConstraintLayout, so another root type fails even when every child exists.
 */
package com.lanlatix.alrivio.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the dialog showing a single PK invite: the inviter and the accept and reject buttons over an animated background.
 */
public final class DialogAcceptSinglePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView acceptBtn;

  @NonNull
  public final SVGAImageView bgSvga;

  @NonNull
  public final AvatarView inviterAvatar;

  @NonNull
  public final AppCompatTextView inviterName;

  @NonNull
  public final AppCompatTextView rejectBtn;

  private DialogAcceptSinglePkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView acceptBtn,
      @NonNull SVGAImageView bgSvga,
      @NonNull AvatarView inviterAvatar,
      @NonNull AppCompatTextView inviterName,
      @NonNull AppCompatTextView rejectBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.bgSvga = bgSvga;
    this.inviterAvatar = inviterAvatar;
    this.inviterName = inviterName;
    this.rejectBtn = rejectBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceptSinglePkBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptSinglePkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added afterwards instead, so bind
    // always gets the dialog's own root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_accept_single_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptSinglePkBinding bind(@NonNull View rootView) {
    // id holds the id under lookup so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.accept_btn;
      AppCompatTextView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      // The view found under bg_svga is assigned to an SVGAImageView variable. A view of another
      // type there throws ClassCastException and not the missing-view error.
      id = R.id.bg_svga;
      SVGAImageView bgSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgSvga == null) {
        break missingId;
      }

      id = R.id.inviter_avatar;
      AvatarView inviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviterAvatar == null) {
        break missingId;
      }

      id = R.id.inviter_name;
      AppCompatTextView inviterName = ViewBindings.findChildViewById(rootView, id);
      if (inviterName == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      AppCompatTextView rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      // All five views were found, and the root is cast and wrapped together with them.
      return new DialogAcceptSinglePkBinding((ConstraintLayout) rootView, acceptBtn, bgSvga, inviterAvatar, inviterName, rejectBtn);
    }
    // This is only reached through a break, when a required view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
