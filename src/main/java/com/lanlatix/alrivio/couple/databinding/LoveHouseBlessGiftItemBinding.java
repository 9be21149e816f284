/*
 * Gives typed handles to the three children of a love_house_bless_gift_item row: the gift image
 * and two text views for the sender and the gift. inflate builds and optionally attaches the row,
 * then calls bind. bind looks each child up by ID in the order iv_gift, tv_send_name, tv_gift and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.lanlatix.alrivio.couple.databinding;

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
 * ViewBinding for love_house_bless_gift_item: a gift sent to bless the couple: the sender, the gift and its count.
 */
public final class LoveHouseBlessGiftItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvGift;

  public LoveHouseBlessGiftItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivGift, @NonNull TextView tvSendName, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvSendName = tvSendName;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveHouseBlessGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveHouseBlessGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent. The
    // explicit addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.love_house_bless_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseBlessGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }
      // Each failed lookup jumps straight past the constructor call, so a binding never holds a
      // null field even though the views are found one at a time.
      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }
      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }
      return new LoveHouseBlessGiftItemBinding((LinearLayout) rootView, ivGift, tvSendName, tvGift);
    }
    // getResourceName converts the stored numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
