/*
 * Holds the popup's two TextViews, tv_send_mic and tv_send_all_user, under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which returns a binding only when both views are
 * found and otherwise throws, naming the missing id.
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

/**
 * ViewBinding for send_type_popup
 */
public final class SendTypePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSendMic;

  @NonNull
  public final TextView tvSendAllUser;

  /**
   * Private: bind is the only way in, after both lookups pass.
   */
  private SendTypePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSendMic, @NonNull TextView tvSendAllUser) {
    this.rootView = rootView;
    this.tvSendMic = tvSendMic;
    this.tvSendAllUser = tvSendAllUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendTypePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so if tv_send_all_user is the one missing, the thrown
      // message names it rather than tv_send_mic.
      id = R.id.tv_send_mic;
      TextView tvSendMic = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMic == null) {
        break missingId;
      }

      id = R.id.tv_send_all_user;
      TextView tvSendAllUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAllUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SendTypePopupBinding((LinearLayout) rootView, tvSendMic, tvSendAllUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
