/*
 * Holds the views of one row for a good id, with text views for the id, expiry time, price and
 * duration and a renew button, under a linear root. inflate passes the inflated tree to bind. bind
 * looks up the five children in order and builds the binding only once every one is present, so
 * all fields are non-null.
 */
package com.lanlatix.alrivio.store.databinding;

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

/**
 * Binding of layout_my_good_id_item.xml.
 */
public final class LayoutMyGoodIdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodId;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView btnRenew;

  private LayoutMyGoodIdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodId, @NonNull TextView tvExpireTime, @NonNull TextView tvPrice, @NonNull TextView tvDuration, @NonNull TextView btnRenew) {
    this.rootView = rootView;
    this.tvGoodId = tvGoodId;
    this.tvExpireTime = tvExpireTime;
    this.tvPrice = tvPrice;
    this.tvDuration = tvDuration;
    this.btnRenew = btnRenew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyGoodIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyGoodIdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout parameters; with attachToParent true it must
    // be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_my_good_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyGoodIdItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all five lookups: any null breaks to the throw below
    // with id still holding the failing lookup, such as btn_renew when only the last view is
    // absent.
    missingId: {
      id = R.id.tv_good_id;
      TextView tvGoodId = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodId == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new LayoutMyGoodIdItemBinding((LinearLayout) rootView, tvGoodId, tvExpireTime, tvPrice, tvDuration, btnRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
