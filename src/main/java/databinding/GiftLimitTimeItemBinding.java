/*
 * Holds typed references to the five child views of the gift_limit_time_item layout, so a caller
 * can fill in the countdown, experience text, icon, name and price without looking views up again.
 * Both inflate overloads create the layout and pass its root to bind. bind finds each child by id
 * and builds the instance, and it can also be called on a root that was inflated elsewhere. Every
 * field is final and is set once by the private constructor.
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
 * Binding for a limit-time gift cell: icon, experience bonus, name, price and the time left.
 */
public final class GiftLimitTimeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so binding a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView expText;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private GiftLimitTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countDownText, @NonNull TextView expText, @NonNull NetworkImageView icon, @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.expText = expText;
    this.icon = icon;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLimitTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the inflater returns the layout's own root rather than
   * parent, while parent still supplies layout params. The root is then added by hand only when
   * asked. Passing attachToParent true needs a non-null parent.
   */
  @NonNull
  public static GiftLimitTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_limit_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLimitTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labelled block leaves id holding
    // the first missing view in the order below. Only that one view is reported, even if later
    // ones are missing too.
    missingId: {
      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.exp_text;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new GiftLimitTimeItemBinding((ConstraintLayout) rootView, countDownText, expText, icon, name, price);
    }
    // getResourceName returns a full package:type/entry name. For example, a missing exp_text
    // yields a message ending in id/exp_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
