/*
 * Binds the item_recharge_product layout: a LinearLayout root with two TextViews, tv_coins and
 * tv_price. bind, called directly or from inflate, finds them in that order and returns an
 * instance holding both. If either is missing, it throws a NullPointerException naming the first
 * id it could not find.
 */
package walletbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.wallet.R;

/**
 * One recharge package: its coins and price.
 */
public final class ItemRechargeProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvPrice;

  private ItemRechargeProductBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoins, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvCoins = tvCoins;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachToParent decides whether addView runs here, and a
    // true value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recharge_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRechargeProductBinding((LinearLayout) rootView, tvCoins, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
