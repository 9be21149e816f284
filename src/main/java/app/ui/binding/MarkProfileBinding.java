/*
 * Binds a layout whose root is a HorizontalScrollView holding a required MarkProfileView with id
 * mpv_mark. bind is the only entry point, so the view must be inflated elsewhere before it is
 * passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.rank.view.MarkProfileView;

public final class MarkProfileBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final MarkProfileView mpvMark;

  public MarkProfileBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull MarkProfileView mpvMark) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.mpvMark = mpvMark;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkProfileBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // even when mpv_mark is present.
    HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

    int id;
    missingId: {
      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewBindings.findChildViewById(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }

      return new MarkProfileBinding(scrollView, scrollView, mpvMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
