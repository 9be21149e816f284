/*
 * Binds a layout with a LinearLayout root that holds a TextView and a second child kept only as a
 * plain View. inflate builds the tree and may add it to a parent. bind then resolves both children
 * by id and throws with the missing id's name if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for a region tab of the leaderboards: its name and underline.
 */
public final class ItemCountryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryDate;

  /**
   * Declared as View, so bind accepts any view class under this id. Callers can use View methods
   * such as visibility or background without a cast.
   */
  @NonNull
  public final View dateLine;

  private ItemCountryTabBinding(@NonNull LinearLayout rootView, @NonNull TextView countryDate, @NonNull View dateLine) {
    this.rootView = rootView;
    this.countryDate = countryDate;
    this.dateLine = dateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_date;
      // If the view under this id is not a TextView, the assignment throws ClassCastException
      // rather than the message below.
      TextView countryDate = ViewBindings.findChildViewById(rootView, id);
      if (countryDate == null) {
        break missingId;
      }

      id = R.id.date_line;
      View dateLine = ViewBindings.findChildViewById(rootView, id);
      if (dateLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ItemCountryTabBinding((LinearLayout) rootView, countryDate, dateLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
