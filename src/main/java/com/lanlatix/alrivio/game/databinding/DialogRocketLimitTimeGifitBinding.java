/*
 * Gives typed access to the limited-time gift dialog's NetworkImageView, its description text and
 * its send button. inflate builds the tree and hands the root to bind. bind looks up the three
 * children by id in order and throws a NullPointerException naming the first one missing. If all
 * three are found, it constructs the binding with the root cast to LinearLayout.
 */
package com.lanlatix.alrivio.game.databinding;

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
 * ViewBinding for dialog_rocket_limit_time_gifit
 */
public final class DialogRocketLimitTimeGifitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivLimitTimeGift;

  @NonNull
  public final TextView tvLimitTimeGiftDesc;

  @NonNull
  public final TextView btnSendGift;

  private DialogRocketLimitTimeGifitBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivLimitTimeGift,
      @NonNull TextView tvLimitTimeGiftDesc,
      @NonNull TextView btnSendGift) {
    this.rootView = rootView;
    this.ivLimitTimeGift = ivLimitTimeGift;
    this.tvLimitTimeGiftDesc = tvLimitTimeGiftDesc;
    this.btnSendGift = btnSendGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRocketLimitTimeGifitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRocketLimitTimeGifitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout root rather than the parent; attaching
    // is then done by hand, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rocket_limit_time_gifit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRocketLimitTimeGifitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets `id` before searching the root's descendants, so a break leaves `id` naming
    // the child that was absent.
    missingId: {
      id = R.id.iv_limit_time_gift;
      NetworkImageView ivLimitTimeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitTimeGift == null) {
        break missingId;
      }

      id = R.id.tv_limit_time_gift_desc;
      TextView tvLimitTimeGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTimeGiftDesc == null) {
        break missingId;
      }

      id = R.id.btn_send_gift;
      TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogRocketLimitTimeGifitBinding((LinearLayout) rootView, ivLimitTimeGift, tvLimitTimeGiftDesc, btnSendGift);
    }
    // The message carries the full resource name; for example, a missing btn_send_gift gives one
    // ending in ":id/btn_send_gift".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
