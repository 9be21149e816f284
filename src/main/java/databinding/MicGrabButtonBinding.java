/*
 * Binds the mic_grab_button layout to its single EldeViaButton countdown view. There is only bind,
 * so the caller passes a root that has already been inflated. If count_down_view is absent, bind
 * throws with its resource name.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.migrab.widget.EldeViaButton;

/**
 * Binding of mic_grab_button.xml: the views its callers use.
 */
public final class MicGrabButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only required child. It is looked up by count_down_view and typed as EldeViaButton.
   */
  @NonNull
  public final EldeViaButton countDownView;

  private MicGrabButtonBinding(@NonNull ConstraintLayout rootView, @NonNull EldeViaButton countDownView) {
    this.rootView = rootView;
    this.countDownView = countDownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a ConstraintLayout that contains count_down_view.
   */
  @NonNull
  public static MicGrabButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_down_view;
      EldeViaButton countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after the child has been found.
      return new MicGrabButtonBinding((ConstraintLayout) rootView, countDownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
