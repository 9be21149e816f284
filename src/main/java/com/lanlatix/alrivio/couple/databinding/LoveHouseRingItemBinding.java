/*
 * Turns a love_house_ring_item layout into a binding with the ring image and its count text.
 * inflate creates the view unattached, adds it to parent on request and calls bind. bind needs
 * iv_ring and tv_num under the LinearLayout root and otherwise throws a NullPointerException
 * naming the absent ID.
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
 * ViewBinding for love_house_ring_item: a ring of the love house: its picture and count.
 */
public final class LoveHouseRingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivRing;

  @NonNull
  public final TextView tvNum;

  public LoveHouseRingItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivRing, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivRing = ivRing;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveHouseRingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveHouseRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. attachToParent is handled by addView,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.love_house_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseRingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ring;
      NetworkImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }
      // Reached only after iv_ring was found. If tv_num is missing, id now holds R.id.tv_num and
      // the error names it.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }
      // The root cast throws a ClassCastException for a non-LinearLayout top view.
      return new LoveHouseRingItemBinding((LinearLayout) rootView, ivRing, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
