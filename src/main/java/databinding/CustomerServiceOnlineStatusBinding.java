/*
 * Binds a small status layout whose FrameLayout root holds a single UserOnlineStatusView. Either
 * inflate overload produces the root and hands it to bind, which looks up that one child by id and
 * throws if it is absent, so the view field is never null in a built binding.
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
import com.lanlatix.alrivio.profile.view.UserOnlineStatusView;

public final class CustomerServiceOnlineStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserOnlineStatusView vOnlineStatus;

  /**
   * Private, reached only from bind once the status view has been found.
   */
  private CustomerServiceOnlineStatusBinding(@NonNull FrameLayout rootView, @NonNull UserOnlineStatusView vOnlineStatus) {
    this.rootView = rootView;
    this.vOnlineStatus = vOnlineStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceOnlineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceOnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the FrameLayout root itself; the parent, if given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.customer_service_online_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceOnlineStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_online_status;
      UserOnlineStatusView vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new CustomerServiceOnlineStatusBinding((FrameLayout) rootView, vOnlineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
