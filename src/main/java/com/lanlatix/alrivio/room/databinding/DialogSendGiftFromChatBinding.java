/*
 * Binds dialog_send_gift_from_chat into six typed views. inflate turns the layout into a view tree
 * and passes its root to bind. bind looks up close, send, gift image, title, title name and value
 * in that order, and constructs the binding only when all six are present; otherwise it throws
 * naming the first absent id.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * The greeting-gift dialog opened from the room chat: the title, the gift and its price, close
 * and send.
 */
public final class DialogSendGiftFromChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleName;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Private; bind is the only caller, after all six lookups succeed.
   */
  private DialogSendGiftFromChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnSend,
      @NonNull NetworkImageView ivGift, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleName, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.ivGift = ivGift;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftFromChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftFromChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still provides layout params,
    // and the root is added manually only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_send_gift_from_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftFromChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      // The lookup result is cast to NetworkImageView, so a view of a different class under
      // iv_gift throws ClassCastException, not the missing-view exception.
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_title and tv_title_name are separate ids, each required on its own.
      id = R.id.tv_title_name;
      AppCompatTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // btnSend, tvTitle, tvTitleName and tvValue are all AppCompatTextView, so the order here
      // must match the constructor's; a swap would compile and bind the wrong view.
      return new DialogSendGiftFromChatBinding((ConstraintLayout) rootView, btnClose, btnSend,
          ivGift, tvTitle, tvTitleName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
