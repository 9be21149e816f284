/*
 * Binds the confirm dialog shown before a backpack item is sent or used. It holds the recipient
 * group (avatar, nickname, give-to text), the custom-ID group with its text, and the confirm and
 * cancel buttons. inflate creates the views and calls bind. bind finds the eight children in a
 * fixed order and throws on the first missing one. The two LinearLayout groups are bound like any
 * other child, so a caller can address the whole group at once.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of dialog_send_package_item_confirm.xml.
 */
public final class DialogSendPackageItemConfirmBinding implements ViewBinding {
  /**
   * The root is private. getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout giveToLayout;

  @NonNull
  public final NetworkImageView ivGiveToAvatar;

  @NonNull
  public final TextView nickNameTextView;

  @NonNull
  public final TextView giveTo;

  @NonNull
  public final LinearLayout customIdLayout;

  @NonNull
  public final TextView customId;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView cancelBtn;

  private DialogSendPackageItemConfirmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout giveToLayout, @NonNull NetworkImageView ivGiveToAvatar, @NonNull TextView nickNameTextView, @NonNull TextView giveTo, @NonNull LinearLayout customIdLayout, @NonNull TextView customId, @NonNull TextView confirmBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.giveToLayout = giveToLayout;
    this.ivGiveToAvatar = ivGiveToAvatar;
    this.nickNameTextView = nickNameTextView;
    this.giveTo = giveTo;
    this.customIdLayout = customIdLayout;
    this.customId = customId;
    this.confirmBtn = confirmBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPackageItemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPackageItemConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view tree is built without attaching to the parent. The root is added afterwards only
    // when attachToParent is true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_send_package_item_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPackageItemConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id pointing at the missing
    // view. For example, without custom_id the first five lookups succeed, and the error names
    // custom_id.
    missingId: {
      id = R.id.give_to_layout;
      LinearLayout giveToLayout = ViewBindings.findChildViewById(rootView, id);
      if (giveToLayout == null) {
        break missingId;
      }

      id = R.id.iv_give_to_avatar;
      NetworkImageView ivGiveToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToAvatar == null) {
        break missingId;
      }

      id = R.id.nick_name_text_view;
      TextView nickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTextView == null) {
        break missingId;
      }

      id = R.id.give_to;
      TextView giveTo = ViewBindings.findChildViewById(rootView, id);
      if (giveTo == null) {
        break missingId;
      }

      id = R.id.custom_id_layout;
      LinearLayout customIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (customIdLayout == null) {
        break missingId;
      }

      id = R.id.custom_id;
      TextView customId = ViewBindings.findChildViewById(rootView, id);
      if (customId == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Reached only after all eight children were found. The root must be a LinearLayout for the
      // cast to succeed.
      return new DialogSendPackageItemConfirmBinding((LinearLayout) rootView, giveToLayout, ivGiveToAvatar, nickNameTextView, giveTo, customIdLayout, customId, confirmBtn, cancelBtn);
    }
    // The resource name of the missing id is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
