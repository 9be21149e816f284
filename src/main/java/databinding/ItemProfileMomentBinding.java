/*
 * Binds the profile moments section: a content ConstraintLayout, a count text, a RecyclerView for
 * moment items and a text view, under a LinearLayout root from item_profile_moment. Both inflate
 * overloads inflate the layout and call bind, which resolves the four children in order and throws
 * a NullPointerException naming the first that is missing. The RecyclerView is only found here;
 * this binding sets no adapter or layout manager on it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * The profile section of the user's moments: the count and the last photos or text.
 */
public final class ItemProfileMomentBinding implements ViewBinding {
  /**
   * Public in addition to getRoot, which returns the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvMoment;

  @NonNull
  public final TextView tvText;

  private ItemProfileMomentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent, @NonNull TextView tvCount, @NonNull RecyclerView rvMoment, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvCount = tvCount;
    this.rvMoment = rvMoment;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is used for layout parameters, and attaching below
    // needs it to be non-null.
    View root = inflater.inflate(R.layout.item_profile_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMomentBinding bind(@NonNull View rootView) {
    int id;
    // If cl_content exists but tv_count does not, id holds tv_count at the break and the message
    // names it; later children are not looked up.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rv_moment;
      RecyclerView rvMoment = ViewBindings.findChildViewById(rootView, id);
      if (rvMoment == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemProfileMomentBinding((LinearLayout) rootView, clContent, tvCount, rvMoment, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
