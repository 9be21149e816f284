/*
 * Holds the views of one good in the store list: its network image, price, expiry text and the buy
 * and send buttons, all under a linear root. inflate creates the item tree and passes it to bind,
 * which checks the five children in a fixed order and stops at the first one missing. An instance
 * therefore exists only when all five views were found, so callers can use every field without
 * null checks.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of item_store_good.xml.
 */
public final class ItemStoreGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGoods;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as AppCompatTextView, so the view with id tv_expire must be that class or a subclass for
   * the lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvExpire;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnSend;

  private ItemStoreGoodBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivGoods, @NonNull TextView tvPrice, @NonNull AppCompatTextView tvExpire, @NonNull TextView btnBuy, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvPrice = tvPrice;
    this.tvExpire = tvExpire;
    this.btnBuy = btnBuy;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_store_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreGoodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the message names only the
    // first; with tv_price and btn_buy both absent, it reports tv_price.
    missingId: {
      id = R.id.iv_goods;
      NetworkImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      AppCompatTextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      return new ItemStoreGoodBinding((LinearLayout) rootView, ivGoods, tvPrice, tvExpire, btnBuy, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
