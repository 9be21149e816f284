/*
 * Binds the shared top bar, a merge layout, into a required parent. inflate adds the bar's views
 * directly into that parent, and bind then finds the back button, its container, two right icons
 * and the title inside it. The parent becomes the binding's root. A missing view ends in a
 * NullPointerException naming the first id not found, checked in the order back, back_container,
 * right, right1, title.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Binding for the merge layout of the common top bar; its root is the host view it is inflated
 * into.
 */
public final class CommonTopBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final TextView title;

  public CommonTopBarBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull FrameLayout backContainer, @NonNull ImageView right, @NonNull ImageView right1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.backContainer = backContainer;
    this.right = right;
    this.right1 = right1;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before anything is inflated,
    // because a merge layout can only be inflated into an existing parent and bind then uses that
    // parent as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches at once, so the bar's views become direct children of
    // parent.
    inflater.inflate(R.layout.layout_common_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup scans the parent's children in order, so a child that was already in parent and
    // carries the same id, such as another title, is found before the inflated one.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_container;
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so the root keeps whatever View type the caller passed.
      return new CommonTopBarBinding(rootView, back, backContainer, right, right1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
