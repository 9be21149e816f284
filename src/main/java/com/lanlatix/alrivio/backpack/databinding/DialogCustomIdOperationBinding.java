/*
 * Binds the custom-ID operation dialog's layout. inflate creates the view tree and hands it to
 * bind, which looks up nine child views by id and stores them in final fields. The lookups run in
 * a fixed order and stop at the first miss, so the error names only that one id. getRoot returns
 * the LinearLayout root, which the dialog uses as its content view.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of dialog_custom_id_operation.xml.
 */
public final class DialogCustomIdOperationBinding implements ViewBinding {
  /**
   * This field is private, unlike the child fields, so callers reach the root only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUseCustomId;

  @NonNull
  public final EditText etSendCustomId;

  @NonNull
  public final EditText etOtherId;

  @NonNull
  public final LinearLayout clGiveToUser;

  @NonNull
  public final NetworkImageView ivGiveToAvatar;

  @NonNull
  public final TextView tvGiveToName;

  @NonNull
  public final TextView tvGiveToShortId;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  private DialogCustomIdOperationBinding(@NonNull LinearLayout rootView, @NonNull EditText etUseCustomId, @NonNull EditText etSendCustomId, @NonNull EditText etOtherId, @NonNull LinearLayout clGiveToUser, @NonNull NetworkImageView ivGiveToAvatar, @NonNull TextView tvGiveToName, @NonNull TextView tvGiveToShortId, @NonNull TextView btnConfirm, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.etUseCustomId = etUseCustomId;
    this.etSendCustomId = etSendCustomId;
    this.etOtherId = etOtherId;
    this.clGiveToUser = clGiveToUser;
    this.ivGiveToAvatar = ivGiveToAvatar;
    this.tvGiveToName = tvGiveToName;
    this.tvGiveToShortId = tvGiveToShortId;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIdOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root's layout attributes, such as its
    // width and height, then have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomIdOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, and the root is added by hand afterwards. The
    // parent, when given, still supplies layout params during inflation. When attachToParent is
    // true, the parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.dialog_custom_id_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIdOperationBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block. Each step stores its id in id before searching, so a break leaves
    // id naming the view that was not found. For example, if et_other_id is absent, the first two
    // lookups succeed, id holds R.id.et_other_id, and that id is reported.
    missingId: {
      id = R.id.et_use_custom_id;
      EditText etUseCustomId = ViewBindings.findChildViewById(rootView, id);
      if (etUseCustomId == null) {
        break missingId;
      }

      id = R.id.et_send_custom_id;
      EditText etSendCustomId = ViewBindings.findChildViewById(rootView, id);
      if (etSendCustomId == null) {
        break missingId;
      }

      id = R.id.et_other_id;
      EditText etOtherId = ViewBindings.findChildViewById(rootView, id);
      if (etOtherId == null) {
        break missingId;
      }

      id = R.id.cl_give_to_user;
      LinearLayout clGiveToUser = ViewBindings.findChildViewById(rootView, id);
      if (clGiveToUser == null) {
        break missingId;
      }

      id = R.id.iv_give_to_avatar;
      NetworkImageView ivGiveToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToAvatar == null) {
        break missingId;
      }

      id = R.id.tv_give_to_name;
      TextView tvGiveToName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToName == null) {
        break missingId;
      }

      id = R.id.tv_give_to_short_id;
      TextView tvGiveToShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToShortId == null) {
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

      // Control reaches this line only when all nine lookups found a view. The cast assumes the
      // layout's root is a LinearLayout.
      return new DialogCustomIdOperationBinding((LinearLayout) rootView, etUseCustomId, etSendCustomId, etOtherId, clGiveToUser, ivGiveToAvatar, tvGiveToName, tvGiveToShortId, btnConfirm, btnCancel);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
