/*
 * Binds room_pk_view: a LinearLayout root holding a ViewPager2 and a ProgressBar. Callers either
 * inflate a fresh tree or pass an existing one to bind, and both routes end in bind. bind checks
 * the two children in order and only then constructs the binding, so a returned instance never
 * holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for room_pk_view
 */
public final class RoomPkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar pageProgressBar;

  private RoomPkViewBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull ProgressBar pageProgressBar) {
    this.rootView = rootView;
    this.pager = pager;
    this.pageProgressBar = pageProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout parameters from parent while leaving attachment to the
    // flag. Parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.room_pk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.page_progress_bar;
      ProgressBar pageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pageProgressBar == null) {
        break missingId;
      }

      return new RoomPkViewBinding((LinearLayout) rootView, pager, pageProgressBar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing page_progress_bar is reported by that name, since id was reassigned just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
