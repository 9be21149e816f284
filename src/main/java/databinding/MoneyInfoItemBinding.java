/*
 * Binds the money_info_item layout, a ConstraintLayout root with two text views, tv_days and
 * tv_price. Inflating goes through bind, which finds both by id and throws a NullPointerException
 * naming the first one missing, so an instance always holds both.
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

/**
 * Binding for one renewal offer of a custom gift: the days it adds and its price.
 */
public final class MoneyInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private MoneyInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDays, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvDays = tvDays;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root its layout params; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.money_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_days is checked first, so when both views are absent the message names tv_days.
      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new MoneyInfoItemBinding((ConstraintLayout) rootView, tvDays, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
