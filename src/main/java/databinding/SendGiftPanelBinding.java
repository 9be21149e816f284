/*
 * Binds the send-gift panel layout, which this class exposes only through one included child whose
 * views are bound by GiftPanelBottomBinding. bind finds that child by id, binds it, and wraps both
 * the root and the nested binding in this class. inflate reads R.layout.fragment_send_gift_panel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the send-gift panel: the gift pages above and the bottom bar below.
 */
public final class SendGiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the bar's own views are reached through its fields.
   */
  @NonNull
  public final GiftPanelBottomBinding bottomOperateLayout;

  private SendGiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull GiftPanelBottomBinding bottomOperateLayout) {
    this.rootView = rootView;
    this.bottomOperateLayout = bottomOperateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_operate_layout;
      // Looked up as a plain View because it is the root of an included layout. If the include
      // itself is absent, the break reports bottom_operate_layout; any check on the views inside
      // it is left to GiftPanelBottomBinding.bind.
      View bottomOperateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLayoutView == null) {
        break missingId;
      }
      GiftPanelBottomBinding bottomOperateLayout = GiftPanelBottomBinding.bind(bottomOperateLayoutView);

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new SendGiftPanelBinding((ConstraintLayout) rootView, bottomOperateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
