/*
 * Binds the activity_search layout, a FrameLayout root whose single required child is an included
 * layout. bind finds that child by id and hands it to the included layout's own binding. The
 * result is a binding that exposes the nested binding as a field, and a missing child makes bind
 * throw naming search_layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for activity_search: the search screen around its search component.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding, not a view. Callers reach the included layout's views through this object's
   * fields.
   */
  @NonNull
  public final SearchCompBinding searchLayout;

  public ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull SearchCompBinding searchLayout) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_layout;
      // Only the included layout's root is looked up here, as a plain View. Its children are
      // resolved by the nested bind call below.
      View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutView == null) {
        break missingId;
      }
      // The nested binding is created only after the view is known to exist, so it receives a
      // non-null root.
      SearchCompBinding searchLayout = SearchCompBinding.bind(searchLayoutView);

      return new ActivitySearchBinding((FrameLayout) rootView, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
