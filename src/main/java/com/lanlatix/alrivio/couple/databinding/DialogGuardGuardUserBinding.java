/*
 * Binds the guard-user dialog layout. inflate creates it without attaching and passes the root to
 * bind. bind finds the five required children in order and either builds the binding or throws an
 * exception naming the first missing ID. getRoot exposes the top ConstraintLayout.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for dialog_guard_guard_user: the guard-a-user card: its text, Guard and close, and the heart animation over it.
 */
public final class DialogGuardGuardUserBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuardGuardUserBg;

  @NonNull
  public final TextView tvGuardUserDesc;

  @NonNull
  public final TextView btnGuard;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SVGAImageView animBg;

  /**
   * Assigns the views as given; it performs no lookup or null check of its own.
   */
  public DialogGuardGuardUserBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGuardGuardUserBg, @NonNull TextView tvGuardUserDesc, @NonNull TextView btnGuard, @NonNull ImageView btnClose, @NonNull SVGAImageView animBg) {
    this.rootView = rootView;
    this.clGuardGuardUserBg = clGuardGuardUserBg;
    this.tvGuardUserDesc = tvGuardUserDesc;
    this.btnGuard = btnGuard;
    this.btnClose = btnClose;
    this.animBg = animBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardGuardUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardGuardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the new view rather than parent.
    // Attachment, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.dialog_guard_guard_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardGuardUserBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it is the ID that was not found.
    int id;
    missingId: {
      // Lookups stop at the first absent view. If btn_guard and anim_bg were both missing, only
      // btn_guard is reported.
      id = R.id.cl_guard_guard_user_bg;
      ConstraintLayout clGuardGuardUserBg = ViewBindings.findChildViewById(rootView, id);
      if (clGuardGuardUserBg == null) {
        break missingId;
      }

      id = R.id.tv_guard_user_desc;
      TextView tvGuardUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardUserDesc == null) {
        break missingId;
      }

      id = R.id.btn_guard;
      TextView btnGuard = ViewBindings.findChildViewById(rootView, id);
      if (btnGuard == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.anim_bg;
      SVGAImageView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      return new DialogGuardGuardUserBinding((ConstraintLayout) rootView, clGuardGuardUserBg, tvGuardUserDesc, btnGuard, btnClose, animBg);
    }
    // Turns the recorded ID into its package:id/entry name for the message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
