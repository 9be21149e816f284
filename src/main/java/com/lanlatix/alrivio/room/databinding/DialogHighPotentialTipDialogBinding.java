/*
 * Inflates or binds dialog_high_potential_tip_dialog and holds its avatar and confirm button. Both
 * inflate overloads end in bind, which looks the two views up and throws if either is absent, so a
 * returned binding has every field set.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for dialog_high_potential_tip_dialog: the high-potential user's avatar and the confirm button.
 */
public final class DialogHighPotentialTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private, so the only instances are those bind builds after its lookups pass.
   */
  private DialogHighPotentialTipDialogBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHighPotentialTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHighPotentialTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only lends layout params; attaching is done
    // below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_high_potential_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHighPotentialTipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after both
      // lookups.
      return new DialogHighPotentialTipDialogBinding((LinearLayout) rootView, ivAvatar, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
