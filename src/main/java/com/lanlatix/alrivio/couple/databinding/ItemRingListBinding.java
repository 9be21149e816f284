/*
 * Maps the item_ring_list layout onto fields for the ring picture, chosen mark, name and price.
 * Either inflate overload inflates unattached, adds the root to parent when asked, and hands it to
 * bind. bind finds iv_ring, iv_checked, tv_name and tv_price in that order under the
 * ConstraintLayout root. It returns a binding only when all four exist and throws otherwise.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_ring_list: a ring to choose: picture, name, price and the chosen mark.
 */
public final class ItemRingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivRing;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  public ItemRingListBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivRing, @NonNull ImageView ivChecked, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivRing = ivRing;
    this.ivChecked = ivChecked;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout params from a container
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ring_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ring;
      NetworkImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }
      // iv_checked is read as a plain ImageView while iv_ring is a NetworkImageView. Swapping
      // their view types in the layout would make these typed assignments throw a
      // ClassCastException.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      return new ItemRingListBinding((ConstraintLayout) rootView, ivRing, ivChecked, tvName, tvPrice);
    }
    // Only a break reaches here, with id still set to the lookup that returned null. For example,
    // id is R.id.tv_price if the price text is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
