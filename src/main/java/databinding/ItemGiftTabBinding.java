/*
 * Wraps a gift tab view whose only bound child is its title text, so a tab's label can be set
 * without searching the tree. Inflating item_gift_tab and binding an existing view both end in
 * bind, which requires title_text and a FrameLayout root.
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
 * Binding for the title of one gift panel tab.
 */
public final class ItemGiftTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  private ItemGiftTabBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root unattached and without container-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title_text is searched among the root's descendants; when it is absent, the block is left
      // with id still set so the exception can name it.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemGiftTabBinding((FrameLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
