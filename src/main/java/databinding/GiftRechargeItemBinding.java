/*
 * Holds typed references to the three child views of the gift_recharge_item layout: icon, title
 * text and coins text. inflate creates the layout and passes its root to bind, which finds each
 * view by id and fails fast on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the recharge-package cell of the gift page: its icon, title and coins.
 */
public final class GiftRechargeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from a cast in bind, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvTitle;

  private GiftRechargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView icon, @NonNull TextView tvCoins, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvCoins = tvCoins;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so the inflater returns it rather than parent. It is attached
   * afterwards only on request, and then parent must not be null.
   */
  @NonNull
  public static GiftRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRechargeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, tv_coins, tv_title. id keeps the value of the step that broke
    // out, so for example a missing tv_coins is reported even if tv_title is missing too.
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GiftRechargeItemBinding((ConstraintLayout) rootView, icon, tvCoins, tvTitle);
    }
    // Resolves the failing id to a name such as one ending in id/tv_title, and throws
    // NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
