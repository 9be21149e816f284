/*
 * Binds item_upload_mic_empty: a FrameLayout root holding a CommonEmptyErrorView, the only view a
 * caller reaches through this holder.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binds item_upload_mic_empty.xml.
 */
public final class ItemUploadMicEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  /**
   * Private, so a holder is only made by bind after the view is found; the fields are final and
   * set once.
   */
  private ItemUploadMicEmptyBinding(@NonNull FrameLayout rootView, @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadMicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadMicEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so bind always receives the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_upload_mic_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadMicEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a FrameLayout throws
      // ClassCastException.
      return new ItemUploadMicEmptyBinding((FrameLayout) rootView, emptyErrorView);
    }
    // id holds R.id.empty_error_view here, the only id checked, so this message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
