/*
 * Binds the dialog that sends a backpack good to a user: two network images, the user id input,
 * and confirm and cancel buttons. inflate builds the views from dialog_send_package_good and calls
 * bind. bind resolves each child by id in declaration order and fails on the first absent one, so
 * an instance only exists when all five were found.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of dialog_send_package_good.xml.
 */
public final class DialogSendPackageGoodBinding implements ViewBinding {
  /**
   * The root stays private. Callers get it through getRoot, for example to set it as the dialog's
   * content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGiveToGood;

  @NonNull
  public final NetworkImageView ivGiveToGoodTheme;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  private DialogSendPackageGoodBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivGiveToGood, @NonNull NetworkImageView ivGiveToGoodTheme, @NonNull EditText etUserId, @NonNull TextView btnConfirm, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.ivGiveToGood = ivGiveToGood;
    this.ivGiveToGoodTheme = ivGiveToGoodTheme;
    this.etUserId = etUserId;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPackageGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPackageGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false during inflation, so inflate returns the layout's own root.
    // Attaching, when requested, is done explicitly through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_send_package_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPackageGoodBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, a layout
    // lacking et_user_id ends here after both images were found, and R.id.et_user_id is reported.
    missingId: {
      id = R.id.iv_give_to_good;
      NetworkImageView ivGiveToGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToGood == null) {
        break missingId;
      }

      id = R.id.iv_give_to_good_theme;
      NetworkImageView ivGiveToGoodTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToGoodTheme == null) {
        break missingId;
      }

      id = R.id.et_user_id;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The constructor receives only views that were found, in the same order the fields are
      // declared.
      return new DialogSendPackageGoodBinding((LinearLayout) rootView, ivGiveToGood, ivGiveToGoodTheme, etUserId, btnConfirm, btnCancel);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
