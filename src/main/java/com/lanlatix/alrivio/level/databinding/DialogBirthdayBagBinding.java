/*
 * Holds the birthday bag dialog's root and five child views. Inflate builds the tree from the
 * layout and passes it to bind, which looks each view up by id in a fixed order and, at the first
 * one missing, throws naming it.
 */
package com.lanlatix.alrivio.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.frame.effect.video.WPVideoView;

/**
 * Binding for dialog_birthday_bag, the birthday bag: its background video and still picture, the title, the bag's gifts
 * and the backpack button.
 */
public final class DialogBirthdayBagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WPVideoView videoBg;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView btnBackpack;

  private DialogBirthdayBagBinding(@NonNull FrameLayout rootView, @NonNull WPVideoView videoBg, @NonNull ImageView ivVideoBg, @NonNull TextView tvTitle, @NonNull RecyclerView rvGifts, @NonNull TextView btnBackpack) {
    this.rootView = rootView;
    this.videoBg = videoBg;
    this.ivVideoBg = ivVideoBg;
    this.tvTitle = tvTitle;
    this.rvGifts = rvGifts;
    this.btnBackpack = btnBackpack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so its layout params apply; attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_birthday_bag, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing, so a break leaves id on the view that was missing.
    missingId: {
      id = R.id.video_bg;
      WPVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.btn_backpack;
      TextView btnBackpack = ViewBindings.findChildViewById(rootView, id);
      if (btnBackpack == null) {
        break missingId;
      }

      // All five views were found; the cast fails if the layout's root is not a FrameLayout.
      return new DialogBirthdayBagBinding((FrameLayout) rootView, videoBg, ivVideoBg, tvTitle, rvGifts, btnBackpack);
    }
    // For example, if rv_gifts is missing, the lookups stop there and the message ends with
    // id/rv_gifts, even when btn_backpack is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
