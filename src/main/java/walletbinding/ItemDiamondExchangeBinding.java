/*
 * Gives typed access to the views of the item_diamond_exchange layout: a LinearLayout root and
 * three TextViews. inflate builds the row and calls bind, which finds tv_diamonds, tv_coins and
 * btn_exchange in that order. bind throws on the first one missing; otherwise the private
 * constructor stores all of them in final fields.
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
 * One diamond exchange: the diamonds paid, the coins got and its button.
 */
public final class ItemDiamondExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvCoins;

  /**
   * The exchange control is looked up and held as a TextView, not a Button.
   */
  @NonNull
  public final TextView btnExchange;

  private ItemDiamondExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiamonds, @NonNull TextView tvCoins, @NonNull TextView btnExchange) {
    this.rootView = rootView;
    this.tvDiamonds = tvDiamonds;
    this.tvCoins = tvCoins;
    this.btnExchange = btnExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the row gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView attaches it only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_diamond_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_diamonds;
      TextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemDiamondExchangeBinding((LinearLayout) rootView, tvDiamonds, tvCoins, btnExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
