/*
 * Holds one backpack item cell: a count and a days-left text, three network images and the root
 * ConstraintLayout. Both inflate overloads end in bind, which looks the five children up in a
 * fixed order and only builds the binding when every one is found; the first id missing is named
 * in a NullPointerException.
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
 * Binding for a backpack item cell: its image (themes in their own view), count, days left and
 * the custom-gift mark.
 */
public final class GiftBackpackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final NetworkImageView ivMark;

  /**
   * A separate NetworkImageView from icon, so the two images can be set independently.
   */
  @NonNull
  public final NetworkImageView themeIcon;

  @NonNull
  public final TextView validDay;

  private GiftBackpackItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count, @NonNull NetworkImageView icon, @NonNull NetworkImageView ivMark, @NonNull NetworkImageView themeIcon, @NonNull TextView validDay) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
    this.ivMark = ivMark;
    this.themeIcon = themeIcon;
    this.validDay = validDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBackpackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBackpackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, parent only lending layout parameters; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_backpack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBackpackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is count, icon, iv_mark, theme_icon, valid_day; if theme_icon is absent, for
      // instance, id is R.id.theme_icon at the break and valid_day is never searched.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      NetworkImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.theme_icon;
      NetworkImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.valid_day;
      TextView validDay = ViewBindings.findChildViewById(rootView, id);
      if (validDay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new GiftBackpackItemBinding((ConstraintLayout) rootView, count, icon, ivMark, themeIcon, validDay);
    }
    // Only a break reaches here, with id at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
