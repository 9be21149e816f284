/*
 * Inflates or wraps a layout with a FrameLayout root and a single TextView child, and stores that
 * child in a field. bind finds the child by id and throws with its resource name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the square's create entry.
 */
public final class ItemFamilyCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Callers set this view's text and click listener directly. The binding itself attaches no
   * behaviour to it.
   */
  @NonNull
  public final TextView tvCreate;

  private ItemFamilyCreateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent still provides the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_family_create, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root and fails with ClassCastException otherwise.
      return new ItemFamilyCreateBinding((FrameLayout) rootView, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
