/*
 * Wraps the anchor center entry layout, a FrameLayout holding a text button and a dot view, and
 * exposes the root and those two children as final fields. inflate always goes through bind, which
 * reads the two children by id with plain findViewById in a single constructor call.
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
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.dot.DotView;

/**
 * ViewBinding for anchor_center_entry
 */
public final class AnchorCenterEntryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnAnchorCenter;

  @NonNull
  public final DotView dotView;

  private AnchorCenterEntryBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAnchorCenter,
      @NonNull DotView dotView) {
    this.rootView = rootView;
    this.btnAnchorCenter = btnAnchorCenter;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorCenterEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, comes back and reaches bind; parent
    // is then added to by hand and must be non-null in that case.
    View root = inflater.inflate(R.layout.anchor_center_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorCenterEntryBinding bind(@NonNull View rootView) {
    return new AnchorCenterEntryBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.btn_anchor_center), rootView.findViewById(R.id.dot_view));
  }
}
