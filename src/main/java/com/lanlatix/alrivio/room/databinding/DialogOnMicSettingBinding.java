/*
 * Maps dialog_on_mic_setting to two rows, each a ConstraintLayout with an ImageView check mark.
 * inflate goes through bind, which looks up open_layout, open_check, invite_layout and
 * invite_check in that order and throws on the first one it cannot find. A binding returned by
 * bind therefore holds no null view.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_on_mic_setting: the open-mic and invite-only rows, each with its check mark.
 */
public final class DialogOnMicSettingBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout openLayout;

  @NonNull
  public final ImageView openCheck;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final ImageView inviteCheck;

  /**
   * Parameters come in row pairs, layout then check; openLayout and inviteLayout share a type, as
   * do the two checks, so swapped arguments still compile.
   */
  public DialogOnMicSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout openLayout, @NonNull ImageView openCheck, @NonNull ConstraintLayout inviteLayout, @NonNull ImageView inviteCheck) {
    this.rootView = rootView;
    this.openLayout = openLayout;
    this.openCheck = openCheck;
    this.inviteLayout = inviteLayout;
    this.inviteCheck = inviteCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnMicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnMicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; a true attachToParent adds the
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_on_mic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnMicSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.open_layout;
      ConstraintLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.open_check;
      // The check mark is looked up from the root, not from openLayout, so it is found wherever it
      // sits below the root.
      ImageView openCheck = ViewBindings.findChildViewById(rootView, id);
      if (openCheck == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      ConstraintLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.invite_check;
      ImageView inviteCheck = ViewBindings.findChildViewById(rootView, id);
      if (inviteCheck == null) {
        break missingId;
      }

      return new DialogOnMicSettingBinding((ConstraintLayout) rootView, openLayout, openCheck, inviteLayout, inviteCheck);
    }
    // If open_check alone is missing, the block breaks with id equal to R.id.open_check, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
