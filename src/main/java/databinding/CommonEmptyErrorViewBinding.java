/*
 * Binds the shared empty/error merge layout into a host ViewGroup. inflate adds the layout's views
 * straight into the parent, then bind searches that parent for the button, icon, subtitle and
 * title. The parent itself becomes the binding's root, since a merge layout has no root view of
 * its own. bind throws, naming the first of the four ids it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of common_empty_error_view.xml, a merge layout inflated into the empty view itself: its
 * icon, title, subtitle and button.
 */
public final class CommonEmptyErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all four views have been found.
   */
  private CommonEmptyErrorViewBinding(@NonNull View rootView, @NonNull TextView button,
      @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout needs; the parent must
    // therefore be non-null.
    inflater.inflate(R.layout.common_empty_error_view, parent);
    // Binds parent rather than an inflated root, because with merge the inflated children sit
    // directly inside parent.
    return bind(parent);
  }

  @NonNull
  public static CommonEmptyErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, icon, sub_title, title; the first null breaks out with id
    // left on that view's id for the error message.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast here, so a host of any View type can serve as root.
      return new CommonEmptyErrorViewBinding(rootView, button, icon, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
