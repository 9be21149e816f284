/*
 * Gives typed access to one cell of the item_gift_wish layout. bind looks up iv_gift_wish, then
 * tv_gift_wish_state, stores them as ivGift and tvState, and throws naming the first one missing.
 * The field names differ from the ids, so the layout ids, not the field names, are what must
 * exist.
 */
package com.lanlatix.alrivio.operation.databinding;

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
 * Binding of a gift of the gift wish grid: its picture and its state.
 */
public final class ItemGiftWishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvState;

  private ItemGiftWishBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivGift, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The row is attached below when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWishBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception can name the view that was absent.
    int id;
    missingId: {
      id = R.id.iv_gift_wish;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_wish_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemGiftWishBinding((LinearLayout) rootView, ivGift, tvState);
    }
    // Example: if tv_gift_wish_state is absent, the message names it in the form
    // package:id/tv_gift_wish_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
