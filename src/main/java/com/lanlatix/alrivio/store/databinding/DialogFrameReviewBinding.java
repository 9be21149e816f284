/*
 * Holds the avatar-frame preview dialog's views. The inflate overloads build dialog_frame_review
 * and hand the root to bind. bind looks up six views in order: close button, avatar, SVGA detail,
 * price, remaining time and send button. It stops at the first one missing and throws with its
 * resource name; when all are found, it wraps them with the LinearLayout root.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of dialog_frame_review.xml.
 */
public final class DialogFrameReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ScaleSVGAImageView svgaDetail;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so the public fields are set only from views bind actually found.
   */
  private DialogFrameReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull NetworkImageView ivAvatar, @NonNull ScaleSVGAImageView svgaDetail, @NonNull TextView tvPrice, @NonNull AppCompatTextView tvRemainTime, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivAvatar = ivAvatar;
    this.svgaDetail = svgaDetail;
    this.tvPrice = tvPrice;
    this.tvRemainTime = tvRemainTime;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrameReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root's layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrameReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so inflate returns the root rather than the parent;
    // the root is added manually if requested.
    View root = inflater.inflate(R.layout.dialog_frame_review, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrameReviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails the id of the missing view remains.
    int id;
    // Each of the six checks breaks out of this labeled block on null. The constructor call at its
    // end runs only when every view was found, and the first miss decides the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.svga_detail;
      ScaleSVGAImageView svgaDetail = ViewBindings.findChildViewById(rootView, id);
      if (svgaDetail == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      // Looked up as AppCompatTextView; findChildViewById's generic return is cast to this type,
      // so a different view type under this id fails with ClassCastException.
      AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogFrameReviewBinding((LinearLayout) rootView, ivClose, ivAvatar, svgaDetail, tvPrice, tvRemainTime, tvSend);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
