/*
 * Wraps comp_my_good_id, whose only bound child is an included good-id item layout. inflate
 * produces the root, and bind finds the include by R.id.layout_good_id. bind then hands that view
 * to LayoutMyGoodIdItemBinding.bind, so the nested binding is built from it. The root must be a
 * LinearLayout, since bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.store.databinding.LayoutMyGoodIdItemBinding;

/**
 * Binding of comp_my_good_id.xml.
 */
public final class CompMyGoodIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMyGoodIdItemBinding layoutGoodId;

  private CompMyGoodIdBinding(@NonNull LinearLayout rootView, @NonNull LayoutMyGoodIdItemBinding layoutGoodId) {
    this.rootView = rootView;
    this.layoutGoodId = layoutGoodId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompMyGoodIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompMyGoodIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise parent only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.comp_my_good_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompMyGoodIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_good_id;
      // The include is fetched as a plain View, because its inner structure is checked by the
      // nested binding, not here.
      View layoutGoodIdView = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodIdView == null) {
        break missingId;
      }
      // Runs only once the include is found; an exception thrown by the nested bind is not caught
      // here and leaves this method as it is.
      LayoutMyGoodIdItemBinding layoutGoodId = LayoutMyGoodIdItemBinding.bind(layoutGoodIdView);

      return new CompMyGoodIdBinding((LinearLayout) rootView, layoutGoodId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
