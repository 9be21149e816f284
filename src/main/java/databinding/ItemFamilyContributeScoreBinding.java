/*
 * Binds a layout whose LinearLayout root holds two TextViews. The constructor and root field are
 * public, so a binding can also be built directly from existing views. The inflate overloads
 * instead create the tree and resolve both children through bind, which throws if either id is
 * missing.
 */
package databinding;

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
 * ViewBinding for item_family_contribute_score: one day's contribution score: the day and its points by kind.
 */
public final class ItemFamilyContributeScoreBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot. Both refer to the same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPoints;

  public ItemFamilyContributeScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyContributeScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyContributeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. A given parent still fixes the root's layout params before the optional
    // addView.
    View root = inflater.inflate(R.layout.item_family_contribute_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyContributeScoreBinding bind(@NonNull View rootView) {
    int id;
    // tv_date is checked first. If both ids are absent, only tv_date appears in the error.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemFamilyContributeScoreBinding((LinearLayout) rootView, tvDate, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
