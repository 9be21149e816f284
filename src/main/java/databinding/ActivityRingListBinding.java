/*
 * Binds the activity_ring_list layout's ConstraintLayout root, its top bar, a RecyclerView and a
 * text view used as the confirm control. Inflation goes through the inflate overloads into bind,
 * which looks the three children up by id in order. bind throws naming the first missing id, or
 * returns the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * ViewBinding for activity_ring_list: the love store's rings to choose from, four to a row, and Confirm.
 */
public final class ActivityRingListBinding implements ViewBinding {
  /**
   * Unlike most bindings here this field is public, yet it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirmButton;

  /**
   * The constructor is public, so code can build a binding from views it already holds, without
   * the null checks bind performs.
   */
  public ActivityRingListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar topBar, @NonNull RecyclerView recyclerView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, then attaches to parent only on
    // request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_ring_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingListBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: top_bar, recycler_view, confirm_button. id always holds the one being
    // checked, so a failure reports exactly that one.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Every argument has passed its null check by this point. The cast requires a
      // ConstraintLayout root.
      return new ActivityRingListBinding((ConstraintLayout) rootView, topBar, recyclerView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
