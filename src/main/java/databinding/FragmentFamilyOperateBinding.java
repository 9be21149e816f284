/*
 * Gives typed access to the family operation sheet: a close icon and a list, under a LinearLayout
 * root. Inflation produces the view tree and hands the root to bind. bind requires close first and
 * recycler_view second and throws with the name of the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the family operation sheet.
 */
public final class FragmentFamilyOperateBinding implements ViewBinding {
  /**
   * Private; callers get this same object back from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFamilyOperateBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater only uses parent for layout params. The
    // following check adds the root when requested, which fails with a NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_family_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyOperateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root cast needs the layout's top view to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentFamilyOperateBinding((LinearLayout) rootView, close, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
