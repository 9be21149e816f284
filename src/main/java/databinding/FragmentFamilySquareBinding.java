/*
 * Gives typed access to the family square layout: a nested scrolling container and a list, under a
 * ConstraintLayout root. bind finds nested_layout and then recycler_view and builds the holder
 * only when both exist. inflate creates the tree first and then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout;

/**
 * Binding of the family square: its list of reward header, create entry and rank tabs.
 */
public final class FragmentFamilySquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RVNestedScrollingLayout nestedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFamilySquareBinding(@NonNull ConstraintLayout rootView, @NonNull RVNestedScrollingLayout nestedLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nestedLayout = nestedLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilySquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because with attachToRoot true the inflater returns parent instead of
    // the layout's root, which bind could not use. The attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_family_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilySquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nested_layout is checked first, so if both ids are missing the error names it rather than
      // recycler_view.
      id = R.id.nested_layout;
      RVNestedScrollingLayout nestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Both found views are passed straight to the constructor; no link between them is checked
      // here.
      return new FragmentFamilySquareBinding((ConstraintLayout) rootView, nestedLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
