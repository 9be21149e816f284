/*
 * Binds room_widget, keeping its FrameLayout root, a Banner typed with Object data and
 * WidgetAdapter, and a CircleIndicator. Both inflate overloads pass the new tree to bind. bind
 * resolves the banner and then the indicator, and throws with the resource name of the first one
 * missing.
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
import com.lanlatix.alrivio.room.roomwidget.WidgetAdapter;
import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator;

/**
 * ViewBinding for room_widget: the room's widget strip (rocket progress, single PK countdown)
 * with its indicator.
 */
public final class RoomWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The generic arguments are not checked at runtime: bind only confirms the view is a Banner, so
   * matching its adapter to WidgetAdapter is up to the caller.
   */
  @NonNull
  public final Banner<Object, WidgetAdapter> banner;

  @NonNull
  public final CircleIndicator indicator;

  private RoomWidgetBinding(@NonNull FrameLayout rootView, @NonNull Banner<Object, WidgetAdapter> banner,
      @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.room_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner<Object, WidgetAdapter> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, and the cast requires the layout root to be a
      // FrameLayout.
      return new RoomWidgetBinding((FrameLayout) rootView, banner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
