/*
 * Inflates or wraps layout_country_tab, a ConstraintLayout holding one title TextView. Both
 * inflate overloads end in bind. bind requires tab_title and throws a NullPointerException
 * carrying its resource name when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for layout_country_tab: the title of one country tab in the room list.
 */
public final class CountryTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tabTitle;

  public CountryTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tab root is neither attached nor given container layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the root is added only after bind's checks
    // would run on it.
    View root = inflater.inflate(R.layout.layout_country_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast means the layout's root must be a ConstraintLayout, or bind throws
      // ClassCastException.
      return new CountryTabBinding((ConstraintLayout) rootView, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
