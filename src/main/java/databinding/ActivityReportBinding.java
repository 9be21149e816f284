/*
 * Binds the activity_report layout, a LinearLayout root holding a top bar and an error view, to
 * typed fields. The inflate overloads inflate the layout without attaching it, attach it
 * themselves when asked to, and call bind. bind requires both child ids and throws naming the
 * first one it can't find.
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
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Binding for the report steps' host: the title bar, the network error view and the steps' container.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final CommonEmptyErrorView viewError;

  /**
   * Reached only from bind, after both lookups returned views.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar titleBar, @NonNull CommonEmptyErrorView viewError) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. The layout is inflated with attach false
   * so the returned view is its own root, and addView then attaches it.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // title_bar is checked before view_error. If both are absent, the error names title_bar.
    missingId: {
      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_error;
      CommonEmptyErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails on this cast.
      return new ActivityReportBinding((LinearLayout) rootView, titleBar, viewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
