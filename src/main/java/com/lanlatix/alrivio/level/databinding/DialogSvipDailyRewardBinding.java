/*
 * Gives typed access to the views of the dialog_svip_daily_reward layout, whose root is a
 * LinearLayout with four required children. Both inflate overloads inflate the layout detached,
 * add it to the parent only when asked, and pass the root to bind. bind looks the children up one
 * by one. It either builds the binding or throws, naming the first ID it could not find, so a
 * built binding never holds a null view.
 */
package com.lanlatix.alrivio.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for dialog_svip_daily_reward, the SVIP daily reward notice: its title, text, picture and
 * close button.
 */
public final class DialogSvipDailyRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final NetworkImageView ivPic;

  @NonNull
  public final TextView btnClose;

  private DialogSvipDailyRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvText, @NonNull NetworkImageView ivPic, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvText = tvText;
    this.ivPic = ivPic;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipDailyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false because inflating with true would return the parent, not the layout's
    // root; passing the parent still lets the root get its layout params.
    View root = inflater.inflate(R.layout.dialog_svip_daily_reward, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipDailyRewardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it still knows the last ID tried; if
    // tv_text is missing, it holds R.id.tv_text.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      NetworkImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogSvipDailyRewardBinding((LinearLayout) rootView, tvTitle, tvText, ivPic, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
