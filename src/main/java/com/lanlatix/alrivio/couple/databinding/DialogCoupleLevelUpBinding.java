/*
 * Holds typed references to the views of the couple level-up dialog layout, so callers reach them
 * as fields instead of by lookup. inflate creates the layout and passes its root to bind. bind
 * looks up the seventeen required children in a fixed order and, once all are found, builds the
 * binding; if any is absent, it throws an exception naming that view's ID. getRoot returns the
 * layout's top view.
 */
package com.lanlatix.alrivio.couple.databinding;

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
 * ViewBinding for dialog_couple_level_up: the couple level-up card: both avatars and names, title, medal, and the check and share controls.
 */
public final class DialogCoupleLevelUpBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; clMain and the other views are found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NetworkImageView nivAvatarMe;

  @NonNull
  public final TextView tvNameMe;

  @NonNull
  public final NetworkImageView nivAvatarCp;

  @NonNull
  public final TextView tvNameCp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NetworkImageView nivMedal;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final View viewShareLineLeft;

  @NonNull
  public final View viewShareLineRight;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final TextView tvShareFacebook;

  @NonNull
  public final ImageView ivShareWhatsApp;

  @NonNull
  public final TextView tvShareWhatsApp;

  @NonNull
  public final ImageView ivShareLogo;

  /**
   * Stores the views as given; bind is the path that verifies them first.
   */
  public DialogCoupleLevelUpBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain, @NonNull ImageView ivClose, @NonNull NetworkImageView nivAvatarMe, @NonNull TextView tvNameMe, @NonNull NetworkImageView nivAvatarCp, @NonNull TextView tvNameCp, @NonNull TextView tvTitle, @NonNull NetworkImageView nivMedal, @NonNull TextView tvCheck, @NonNull TextView tvShareTo, @NonNull View viewShareLineLeft, @NonNull View viewShareLineRight, @NonNull ImageView ivShareFacebook, @NonNull TextView tvShareFacebook, @NonNull ImageView ivShareWhatsApp, @NonNull TextView tvShareWhatsApp, @NonNull ImageView ivShareLogo) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.nivAvatarMe = nivAvatarMe;
    this.tvNameMe = tvNameMe;
    this.nivAvatarCp = nivAvatarCp;
    this.tvNameCp = tvNameCp;
    this.tvTitle = tvTitle;
    this.nivMedal = nivMedal;
    this.tvCheck = tvCheck;
    this.tvShareTo = tvShareTo;
    this.viewShareLineLeft = viewShareLineLeft;
    this.viewShareLineRight = viewShareLineRight;
    this.ivShareFacebook = ivShareFacebook;
    this.tvShareFacebook = tvShareFacebook;
    this.ivShareWhatsApp = ivShareWhatsApp;
    this.tvShareWhatsApp = tvShareWhatsApp;
    this.ivShareLogo = ivShareLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding.getRoot with the layout's top view, typed as ConstraintLayout so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogCoupleLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params for the root, so the root's
    // layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true the inflater would return parent instead of the
    // new view, and bind would then search and cast the wrong view. Attaching is done by addView
    // just below.
    View root = inflater.inflate(R.layout.dialog_couple_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleLevelUpBinding bind(@NonNull View rootView) {
    // Records the ID looked up last, so after a break it names the view that was missing.
    int id;
    // This is a labeled block: any failed lookup breaks out to the throw below, and falling
    // through to the return means all seventeen children were found.
    missingId: {
      id = R.id.cl_main;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when the ID is absent.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap. If both iv_close and tv_title were
      // missing, the error would name iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.niv_avatar_me;
      NetworkImageView nivAvatarMe = ViewBindings.findChildViewById(rootView, id);
      if (nivAvatarMe == null) {
        break missingId;
      }

      id = R.id.tv_name_me;
      TextView tvNameMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMe == null) {
        break missingId;
      }

      id = R.id.niv_avatar_cp;
      NetworkImageView nivAvatarCp = ViewBindings.findChildViewById(rootView, id);
      if (nivAvatarCp == null) {
        break missingId;
      }

      id = R.id.tv_name_cp;
      TextView tvNameCp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.niv_medal;
      NetworkImageView nivMedal = ViewBindings.findChildViewById(rootView, id);
      if (nivMedal == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_share_to;
      TextView tvShareTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.view_share_line_left;
      View viewShareLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewShareLineLeft == null) {
        break missingId;
      }

      id = R.id.view_share_line_right;
      View viewShareLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewShareLineRight == null) {
        break missingId;
      }

      id = R.id.iv_share_facebook;
      ImageView ivShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFacebook == null) {
        break missingId;
      }

      id = R.id.tv_share_facebook;
      TextView tvShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFacebook == null) {
        break missingId;
      }

      id = R.id.iv_share_whats_app;
      ImageView ivShareWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWhatsApp == null) {
        break missingId;
      }

      id = R.id.tv_share_whats_app;
      TextView tvShareWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWhatsApp == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      ImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, so a root of another type
      // fails with ClassCastException instead of the missing-view error.
      return new DialogCoupleLevelUpBinding((ConstraintLayout) rootView, clMain, ivClose, nivAvatarMe, tvNameMe, nivAvatarCp, tvNameCp, tvTitle, nivMedal, tvCheck, tvShareTo, viewShareLineLeft, viewShareLineRight, ivShareFacebook, tvShareFacebook, ivShareWhatsApp, tvShareWhatsApp, ivShareLogo);
    }
    // getResourceName gives the full name of the recorded ID in package:type/entry form, for
    // example ending in id/tv_title, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException with that name fails fast when the layout and this binding
    // disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
