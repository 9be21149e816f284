/*
 * Holds typed references to the layout_tag_class views: a LinearLayout root with a
 * NetworkImageView, a TextView and a TagsLayout. Both inflate overloads end in bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up each child by id and builds the
 * binding only when all three are found; otherwise it throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.tags.TagsLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for one tag class of the tags editor: its icon, its title and its tags.
 */
public final class LayoutTagClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TagsLayout tagsLayout;

  private LayoutTagClassBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView icon, @NonNull TextView title, @NonNull TagsLayout tagsLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view itself rather than the parent. bind
    // needs that view. A given parent still supplies the layout params, and the view is added to
    // the parent by hand below.
    View root = inflater.inflate(R.layout.layout_tag_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagClassBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. id still holds the
    // failing id, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      return new LayoutTagClassBinding((LinearLayout) rootView, icon, title, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
